/*
 * Shows a Material alert dialog where each text comes from a string resource id if one is given,
 * otherwise from the plain string. The Fragment variant forwards every argument to the Activity
 * variant, which builds and shows the dialog.
 */
package be.weltedex.coreSDK.extensions

import android.app.Activity
import android.content.DialogInterface

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Uses requireActivity(), so calling this on a fragment that is not attached to an activity throws
 * instead of showing a dialog.
 */
fun Fragment.dialog(
    @StringRes title: Int? = null,
    titleText: String? = null,
    @StringRes content: Int? = null,
    contentText: String? = null,
    @StringRes actionPositive: Int? = null,
    actionPositiveText: String? = null,
    @StringRes actionNegative: Int? = null,
    actionNegativeText: String? = null,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
) =
    requireActivity().dialog(
        title,
        titleText,
        content,
        contentText,
        actionPositive,
        actionPositiveText,
        actionNegative,
        actionNegativeText,
        onPositive,
        onNegative
    )

fun Activity.dialog(
    @StringRes title: Int? = null,
    titleText: String? = null,
    @StringRes content: Int? = null,
    contentText: String? = null,
    @StringRes actionPositive: Int? = null,
    actionPositiveText: String? = null,
    @StringRes actionNegative: Int? = null,
    actionNegativeText: String? = null,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
) {
    // The message and positive button are always set, even when both their id and text are null.
    // The title and negative button are added only when either of their values is given.
    MaterialAlertDialogBuilder(this)
        .setMessage(if (content != null) this.resources.getString(content) else contentText)
        .setPositiveButton(
            if (actionPositive != null) this.resources.getString(actionPositive) else actionPositiveText
        ) { di, _ ->
            onPositive?.invoke()
            // Dismisses after the callback runs, so the dialog closes whether or not onPositive is
            // null.
            di.dismiss()
        }.apply {
            if (title != null || titleText != null)
                this.setTitle(if (title != null) this@dialog.resources.getString(title) else titleText)
            if (actionNegative != null || actionNegativeText != null)
                this.setNegativeButton(
                    if (actionNegative != null) this@dialog.resources.getString(actionNegative) else actionNegativeText
                ) { di, _ ->
                    onNegative?.invoke()
                    di.dismiss()
                }
        }.show()
}
