/*
 * Shows a dialog with no title bar and a transparent background that fills the screen and reuses
 * the confirm-error layout. Its button hands the dialog to a callback set by the caller.
 * setOnTapActionListener returns the instance so it can be chained after newInstance. The callback
 * is kept only in a field, so it is lost if the system recreates the fragment.
 */
package be.weltedex.feature.confirm

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import be.weltedex.R
import be.weltedex.databinding.FragmentConfirmErrorBinding

import com.blankj.utilcode.util.BarUtils

class ConfirmPaymentError : DialogFragment(R.layout.fragment_confirm_error) {
    private var binding: FragmentConfirmErrorBinding? = null
    private var onTapActionListener: ((dialog: Dialog) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(0))
            // -1 is MATCH_PARENT for both width and height.
            window?.setLayout(-1, -1)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reapplied each time the dialog starts so it keeps filling the screen.
        dialog?.window?.setLayout(-1, -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentConfirmErrorBinding.bind(view).apply {
            // Gives the placeholder view the status bar's height, so the content starts below the
            // bar.
            fakeStatusBar.setupFakeStatusBar()
            btnAction.setOnClickListener {
                // If no listener has been set, a tap does nothing.
                onTapActionListener?.invoke(requireDialog())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private fun View.setupFakeStatusBar() {
        // Changes the view's existing layoutParams in place, so they must already be set.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = BarUtils.getStatusBarHeight()
    }

    fun setOnTapActionListener(callBack: (dialog: Dialog) -> Unit): ConfirmPaymentError {
        this.onTapActionListener = callBack
        return this
    }

    companion object {
        fun newInstance() = ConfirmPaymentError()
    }
}
