/*
 * Sets up a base activity that gives subclasses a view binding, a view model factory, and toast
 * and confirmation-dialog helpers. It also pins the activity's font scale and, on Android N and
 * later, its screen density. attachBaseContext runs before onCreate and builds a Configuration
 * with font scale 1. When the user has changed the display size, it replaces the density with
 * either the stable device density or a table density picked from the screen width in dp. onCreate
 * then shows binding.root and calls the subclass's layoutLoader.
 */
package be.weltedex.base

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.DisplayMetrics.DENSITY_260
import android.util.DisplayMetrics.DENSITY_280
import android.util.DisplayMetrics.DENSITY_340
import android.util.DisplayMetrics.DENSITY_360
import android.util.DisplayMetrics.DENSITY_400
import android.util.DisplayMetrics.DENSITY_420
import android.util.DisplayMetrics.DENSITY_440
import android.util.DisplayMetrics.DENSITY_560
import android.util.DisplayMetrics.DENSITY_HIGH
import android.util.DisplayMetrics.DENSITY_LOW
import android.util.DisplayMetrics.DENSITY_MEDIUM
import android.util.DisplayMetrics.DENSITY_TV
import android.util.DisplayMetrics.DENSITY_XHIGH
import android.util.DisplayMetrics.DENSITY_XXHIGH
import android.util.DisplayMetrics.DENSITY_XXXHIGH
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import be.weltedex.R
import be.weltedex.coreSDK.extensions.dialog
import be.weltedex.coreSDK.extensions.hideSoftKeyBoard
import be.weltedex.di.ViewModelFactory

abstract class BaseActivity<VM : ViewModel, VB : ViewBinding> : AppCompatActivity(), IActivityConnector {

    abstract val viewModel: VM?
    abstract val binding: VB



    abstract fun layoutLoader()

    /**
     * View models obtained without an explicit factory are built by ViewModelFactory, which
     * receives this activity twice and the launching intent's extras, or null when there is no
     * intent.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        ViewModelFactory(this, this, intent?.extras)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is read here, so a subclass must have it ready by this point, for example
        // through lazy inflation; layoutLoader runs only after the root is attached.
        setContentView(binding.root) // 바인딩 루트
        layoutLoader()
    }

    override fun onDestroy() {
        // The keyboard is hidden before super.onDestroy, while the activity is still being torn
        // down rather than already destroyed.
        hideSoftKeyBoard()
        super.onDestroy()
    }

    fun showToast(resMessage: Int) {
        showToast(getString(resMessage))
    }

    fun showToast(message: String) {
        // The toast is created from baseContext rather than the activity itself.
        Toast.makeText(baseContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The title defaults to the app name, and the buttons are always the agree and cancel strings;
     * a null callback makes that button only close the dialog.
     */
    fun showMessage(title: String = this.getString(R.string.app_name),
                    message: String? = null,

                    positiveClick: (() -> Unit)? = null,
                    negativeClick: (() -> Unit)? = null
    ) {
        dialog(
            titleText = title, contentText = message,
            actionPositive = R.string.common_button_agree,
            actionNegative = R.string.common_button_cancel,
            onPositive = {
                positiveClick?.invoke()
            },
            onNegative = {
                negativeClick?.invoke()
            }
        )
    }

    /**
     * Prevent Android system from scaling activities
     */

    // fontscale, displayscale 무시
    override fun attachBaseContext(newBase: Context?) {
        // The incoming configuration is copied so that the edits below do not touch newBase's own
        // resources.
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newBase?.resources?.displayMetrics?.apply {
                // The density is adjusted only when the current density differs from the stable
                // one, meaning the user has changed the display size.
                if (densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                    if (Settings.Global.getString(
                            newBase.contentResolver,
                            "display_size_forced"
                        ) != null
                    ) {
                        // Example: a stable density of 480 over the default of 160 gives a scale
                        // of 3, so a screen 1080 px wide is 360 dp.
                        val scale = DisplayMetrics.DENSITY_DEVICE_STABLE.toFloat() / DisplayMetrics.DENSITY_DEFAULT.toFloat()
                        val dpWidth = widthPixels / scale
                        // Continuing the example, 360 dp on Android P picks the first table entry
                        // above 360, which is DENSITY_400.
                        configuration.densityDpi = findDensityDpCanFitScreen(dpWidth.toInt())
                    } else configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
                }
            } ?: return
        }

        super.attachBaseContext(newBase)

        // The override is applied after the base context is attached, because ContextThemeWrapper
        // rejects it once resources have been created.
        applyOverrideConfiguration(configuration)
    }

    /**
     * Each table must stay in ascending order. The lookup returns the first entry strictly greater
     * than the width, or the last entry when none is.
     */
    private val ORDERED_DENSITY_DP_N = intArrayOf(
        DENSITY_LOW,
        DENSITY_MEDIUM,
        DENSITY_TV,
        DENSITY_HIGH,
        DENSITY_280,
        DENSITY_XHIGH,
        DENSITY_360,
        DENSITY_400,
        DENSITY_420,
        DENSITY_XXHIGH,
        DENSITY_560,
        DENSITY_XXXHIGH
    )
    /**
     * Compared with the N table, this one adds 260 and 340, as used from N_MR1.
     */
    private val ORDERED_DENSITY_DP_N_MR1 = intArrayOf(
        DENSITY_LOW,
        DENSITY_MEDIUM,
        DENSITY_TV,
        DENSITY_HIGH,
        DENSITY_260,
        DENSITY_280,
        DENSITY_XHIGH,
        DENSITY_340,
        DENSITY_360,
        DENSITY_400,
        DENSITY_420,
        DENSITY_XXHIGH,
        DENSITY_560,
        DENSITY_XXXHIGH
    )
    /**
     * Compared with the N_MR1 table, this one adds 440, as used from P.
     */
    private val ORDERED_DENSITY_DP_P = intArrayOf(
        DENSITY_LOW,
        DENSITY_MEDIUM,
        DENSITY_TV,
        DENSITY_HIGH,
        DENSITY_260,
        DENSITY_280,
        DENSITY_XHIGH,
        DENSITY_340,
        DENSITY_360,
        DENSITY_400,
        DENSITY_420,
        DENSITY_440,
        DENSITY_XXHIGH,
        DENSITY_560,
        DENSITY_XXXHIGH
    )

    // find the first known density that is larger than the given dp width
    private fun findDensityDpCanFitScreen(dpWidth: Int): Int {
        val arrayDensityDp =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                ORDERED_DENSITY_DP_P
            else
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
                    ORDERED_DENSITY_DP_N_MR1
                else
                    ORDERED_DENSITY_DP_N
        var index = 0
        // The loop stops one short of the end, so widths of 640 and above still return the last
        // entry, DENSITY_XXXHIGH.
        while (index < arrayDensityDp.size - 1 && dpWidth >= arrayDensityDp[index]) {
            index++
        }
        return arrayDensityDp[index]
    }
}
