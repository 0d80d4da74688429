package be.weltedex.coreSDK.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import be.weltedex.databinding.WidgetToastBinding
import com.google.android.gms.tasks.Task
import com.google.android.material.color.MaterialColors
import java.util.Calendar
import kotlinx.coroutines.tasks.await as awaitTask

fun Context.getMaterialColor(@AttrRes attr: Int): Int = MaterialColors.getColor(this, attr, Color.BLACK)

/**
 * The class name, for a companion object the name of the class that holds it.
 */
val Any.TAG: String
    get() = javaClass.let { if (it.simpleName == "Companion") it.enclosingClass ?: it else it }.simpleName

suspend fun <T> Task<T>.await(): T = awaitTask()

/**
 * Clears the time of day: the same day at 00:00:00.000.
 */
fun Calendar.midnight(): Calendar = apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Shows the app's toast with the text of contentId or, when it is null, content.
 */
fun Activity.toast(@StringRes contentId: Int? = null, content: String? = null) {
    val text = contentId?.let { getString(it) } ?: content ?: return
    val binding = WidgetToastBinding.inflate(layoutInflater)
    binding.text.text = text
    Toast(this).apply {
        duration = Toast.LENGTH_LONG
        @Suppress("DEPRECATION")
        view = binding.root
    }.show()
}

fun Activity.hideSoftKeyBoard() {
    val view = currentFocus ?: window?.decorView ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
