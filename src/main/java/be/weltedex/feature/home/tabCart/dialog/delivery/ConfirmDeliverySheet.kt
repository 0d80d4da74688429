/*
 * Shows a bottom sheet where the user picks a delivery address. Taps only write the selection
 * index into ConfirmDeliverySheetVM, and observerVM redraws the radio icons, both address texts
 * and the enabled state of the buttons from the view model's state. The host wires the results
 * before showing the sheet, through the two setters that return the sheet. The action button then
 * hands over the dialog, the view model's place for the current selection and the index.
 * Cancelling the sheet calls the cancel callback.
 */
package be.weltedex.feature.home.tabCart.dialog.delivery

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.viewModels
import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.SheetConfirmDeliveryBinding
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.homeSearch.SearchFromType
import be.weltedex.template.utils.mixColor

/**
 * Asks where to deliver: the user's saved address (selection 0) or the searched or current place
 * (selection 1). Tapping the place row again opens the address search, whose pick comes back
 * through the repository's selected location.
 */
class ConfirmDeliverySheet :
    BaseBottomSheetFragment<SheetConfirmDeliveryBinding>(R.layout.sheet_confirm_delivery) {

    override val binding: SheetConfirmDeliveryBinding by viewBinding(SheetConfirmDeliveryBinding::bind)

    private val viewModel: ConfirmDeliverySheetVM by viewModels()

    /**
     * Both callbacks stay null until their setters run, and the safe calls then do nothing. They
     * live only in fields, so a sheet the system recreates has none until they are set again.
     */
    private var confirmDeliveryListener: ConfirmDeliveryListener? = null
    private var onCancelListener: (() -> Unit)? = null
    /**
     * Set only while attached and only when the host implements IHomeNavigation; without it, taps
     * on the place row select it but cannot open the search.
     */
    private var iNavigation: IHomeNavigation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IHomeNavigation) iNavigation = context
    }

    override fun onDetach() {
        super.onDetach()
        iNavigation = null
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? =
        requireContext().mixColor(templateColor, groupColor)

    override fun layoutLoader() {
        // The button and its radio icon both select the saved address.
        binding.btnUserAddress.setOnClickListener { viewModel.selectionIndex = 0 }
        binding.iconUserAddress.setOnClickListener { viewModel.selectionIndex = 0 }
        binding.iconSearchAddress.setOnClickListener { viewModel.selectionIndex = 1 }
        binding.searchAddressBlock.setOnClickListener {
            // Worked case: with selection 0 and a place already found, the first tap only selects
            // the place row; a second tap then opens the search. With no place yet, the first tap
            // opens the search at once.
            if (viewModel.selectionIndex == 1 || viewModel.stateValue.place == null) {
                iNavigation?.openHomeSearchScreen(SearchFromType.CONFIRM_DELIVERY)
            }
            viewModel.selectionIndex = 1
        }
        binding.btnAction.setOnClickListener {
            // placeBySelection is meant to give the place that matches the index sent alongside
            // it.
            confirmDeliveryListener?.onSubmit(
                requireDialog(),
                viewModel.placeBySelection,
                addressType = viewModel.selectionIndex
            )
        }
    }

    override fun observerVM() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.iconUserAddress.isChecked = state.selectionIndex == 0
            binding.iconSearchAddress.isChecked = state.selectionIndex == 1
            binding.textUserAddress.text = state.userPlace?.fullText
            binding.textSearchAddress.text = state.place?.fullText ?: getString(R.string.cart_search_address)
            // The saved address row is offered only to a user who has one.
            binding.btnUserAddress.isEnabled = !state.userPlace?.fullText.isNullOrEmpty()
            // A null index falls to the else branch, like 1. Example: selection 0 with an empty
            // saved address keeps the action disabled; selection 1 needs a found place.
            binding.btnAction.isEnabled = when (state.selectionIndex) {
                0 -> !state.userPlace?.fullText.isNullOrEmpty()
                else -> state.place != null
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The caller's callback runs before the default cancel handling.
        onCancelListener?.invoke()
        super.onCancel(dialog)
    }

    /**
     * Returns the sheet so calls chain, as in
     * newInstance().setConfirmDeliveryListener(l).setOnCancelListener { }.
     */
    fun setConfirmDeliveryListener(listener: ConfirmDeliveryListener): ConfirmDeliverySheet {
        confirmDeliveryListener = listener
        return this
    }

    fun setOnCancelListener(listener: () -> Unit): ConfirmDeliverySheet {
        onCancelListener = listener
        return this
    }

    companion object {
        fun newInstance(): ConfirmDeliverySheet = ConfirmDeliverySheet()
    }
}
