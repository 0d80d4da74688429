/*
 * Shows a bottom sheet whose store button runs whatever callback the caller registered through
 * onUpdate; the dialog itself does nothing else on the tap. Its color is the result of mixing the
 * template and group colors passed to layoutColorChange.
 */
package be.weltedex.feature.newVersions

import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.SheetNewVersionAvailableDialogBinding
import be.weltedex.template.utils.mixColor

class NewVersionsAvailableDialog : BaseBottomSheetFragment<SheetNewVersionAvailableDialogBinding>(R.layout.sheet_new_version_available_dialog) {

    /**
     * Stays null until onUpdate is called, so taps made before then do nothing.
     */
    private var updateCallback: (() -> Unit)? = null

    companion object {
        const val TAG = "NewVersionsAvailableDialog"
    }

    override val binding: SheetNewVersionAvailableDialogBinding by viewBinding { SheetNewVersionAvailableDialogBinding.bind(it) }

    override fun layoutLoader() {
        binding.btnOpenStore.setOnClickListener {
            updateCallback?.invoke()
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)
    }

    /**
     * Replaces any earlier callback, and calling it with no argument clears it.
     */
    fun onUpdate(callBack: (() -> Unit)? = null) {
        updateCallback = callBack
    }
}
