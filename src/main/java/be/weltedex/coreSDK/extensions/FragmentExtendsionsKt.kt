/*
 * Fragment helpers start activities, pass results through the navigation back stack, attach
 * arguments, and forward toast and keyboard calls to the host activity. Both launch helpers build
 * their intent with newIntent, so the caller's block sets up an intent already aimed at the
 * reified class. setNavigationResult writes into the previous entry's saved state, and
 * getNavigationResult consumes that key when the entry it watches resumes.
 */
@file:JvmName("FragmentExtendsionsKt")

package be.weltedex.coreSDK.extensions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import java.util.UUID

inline fun <reified V : AppCompatActivity> Fragment.launchActivityResult(
    noinline block: Intent.() -> Unit = {},
    noinline onResult: (ActivityResult) -> Unit = {}
) {
    lateinit var launcher: ActivityResultLauncher<Intent>
    // Each call registers under a fresh random key, and the callback unregisters before it
    // delivers, so every registration serves exactly one result. Declaring the launcher lateinit
    // lets the callback refer to the launcher it is assigned to.
    launcher = requireActivity().activityResultRegistry.register(
        "launchActivityResult#" + UUID.randomUUID(),
        ActivityResultContracts.StartActivityForResult()
    ) { launcher.unregister(); onResult(it) }
    launcher.launch(newIntent<V>(requireContext(), block))
}

inline fun <reified V : AppCompatActivity> Fragment.launchActivity(
    clearActivity: Boolean = false,
    noinline block: Intent.() -> Unit = {}
) {
    val intent = newIntent<V>(requireContext(), block)
        .apply {
            // These flags start the target in a fresh task and clear the old one, and the current
            // activity is then finished as well.
            if (clearActivity) addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
    startActivity(intent)
    if (clearActivity) ActivityCompat.finishAfterTransition(requireActivity())
}

inline fun <reified T : AppCompatActivity> newIntent(context: Context, noinline block: Intent.() -> Unit = {}): Intent = Intent(context, T::class.java).apply(block)

fun <T> Fragment.setNavigationResult(key: String, value: T) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
}

fun <T> Fragment.getNavigationResult(
    @IdRes id: Int,
    key: String,
    onResult: (T) -> Unit
) {
    val navBackStackEntry = findNavController().getBackStackEntry(id)

    // This runs on every resume of the entry, but the key is removed after it is read, so each
    // stored value is delivered once. A stored null is removed without calling onResult.
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME
            && navBackStackEntry.savedStateHandle.contains(key)
        ) {
            navBackStackEntry.savedStateHandle.get<T>(key)?.let { result ->
                onResult(result)
            }
            navBackStackEntry.savedStateHandle.remove<T>(key)
        }
    }
    navBackStackEntry.lifecycle.addObserver(observer)

    // Detach the result observer once the fragment's view is gone
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            navBackStackEntry.lifecycle.removeObserver(observer)
        }
    })
}

fun <T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T =
    this.apply {
        // Replaces any existing arguments and returns the same fragment for chaining.
        arguments = Bundle().apply(argsBuilder)
    }

fun Fragment.toast(@StringRes contentId: Int? = null, content: String? = null) {
    requireActivity().toast(contentId, content)
}

fun Fragment.hideSoftKeyBoard() {
    requireActivity().hideSoftKeyBoard()
}
