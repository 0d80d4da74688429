/*
 * Shows a confirmation bottom sheet and reports the user's choice. onAttach copies the fragment
 * arguments into private fields, and layoutLoader writes them into the bound views and wires both
 * buttons. Each button closes the sheet and then calls the listener given to setOnClickListener.
 * layoutColorChange tints the cancel button's text with the mixed template colour.
 */
package be.weltedex.feature.logout

import android.content.Context
import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.coreSDK.extensions.textColor
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.databinding.FragmentConfirmBottomBinding
import be.weltedex.template.utils.mixColor
import dagger.hilt.android.AndroidEntryPoint

/**
 * ConfirmBottomFragment is a bottom sheet that asks the user to confirm an action.
 * Title, accept button label, optional description, optional cancel button label and the
 * visibility of the cancel button are read from the fragment arguments using the keys
 * declared in the companion object.
 */
@AndroidEntryPoint
class ConfirmBottomFragment :
    BaseBottomSheetFragment<FragmentConfirmBottomBinding>(R.layout.fragment_confirm_bottom) {
    private var _title: String? = null
    private var _description: String? = null
    private var _acceptButtonLabel: String? = null
    private var _cancelButtonLabel: String? = null
    /**
     * Starts true, so the cancel button is shown when there are no arguments or the flag is not
     * set.
     */
    private var _showCancelButton: Boolean = true
    /**
     * Set only through setOnClickListener and never written to the arguments, so a tap reaches no
     * one while it is unset.
     */
    private var _listener: ConfirmBottomListener? = null

    override val binding: FragmentConfirmBottomBinding by viewBinding(FragmentConfirmBottomBinding::bind)

    companion object {
        const val TITLE: String = "confirm.title"
        const val DESCRIPTION: String = "confirm.destination"
        const val ACCEPT_NAME: String = "confirm.accept_button_title"
        const val CANCEL_NAME: String = "confirm.cancel_button_title"
        const val SHOW_CANCEL_BUTTON: String = "confirm.cancel_button.show"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments bundle every field keeps its initial value, so the title and accept
        // label stay null.
        arguments?.run {
            this@ConfirmBottomFragment._title = getString(TITLE, "")
            // Description and cancel label default to null rather than an empty string, because
            // layoutLoader treats null as "not given".
            this@ConfirmBottomFragment._description = getString(DESCRIPTION, null)
            this@ConfirmBottomFragment._acceptButtonLabel = getString(ACCEPT_NAME, "")
            this@ConfirmBottomFragment._cancelButtonLabel = getString(CANCEL_NAME, null)
            this@ConfirmBottomFragment._showCancelButton = getBoolean(SHOW_CANCEL_BUTTON, true)
        }
    }

    override fun layoutLoader() {
        binding!!.textTitle.text = _title
        binding!!.btnAccept.text = _acceptButtonLabel
        // With no cancel label the button keeps the text from the layout.
        if (_cancelButtonLabel != null)
            binding!!.btnCancel.text = _cancelButtonLabel
        if (_description != null) {
            binding!!.textDescription.text = _description
            binding!!.textDescription.visible()
        } else {
            binding!!.textDescription.gone()
        }
        binding!!.btnCancel.setInvisibility(!_showCancelButton)
        binding!!.btnCancel.setOnClickListener {
            // The sheet is dismissed before the listener runs, so the listener is called after the
            // sheet has started closing.
            dismiss()
            _listener?.cancel()
        }

        binding!!.btnAccept.setOnClickListener {
            dismiss()
            _listener?.accept()
        }
    }

    /**
     * Returns the same fragment, so the listener can be set in the same expression that creates
     * the sheet.
     */
    fun setOnClickListener(listener: ConfirmBottomListener): ConfirmBottomFragment {
        _listener = listener
        return this
    }

    /**
     * When mixColor yields null, apply is skipped, the cancel text keeps its colour and null is
     * returned.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? =
        requireContext().mixColor(templateColor, groupColor)?.apply {
            binding?.btnCancel?.textColor(null, this)
        }
}
