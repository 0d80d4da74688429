/*
 * A bottom sheet that lets the user type to filter a restaurant's groups, pick one and confirm it.
 * The view model is loaded once in onCreate, and each text change in textGroup is sent to
 * viewModel.filterGroup. Three LiveData streams, groupDisplay, emptyShowing and resultShowing,
 * then drive the adapter and the visibility of the list, the empty view and the result card.
 * Picking a row fills the field, stores _groupSelected and enables the start button. The start
 * button passes that choice and the dialog to the listener set through the chainable setters.
 */
package be.weltedex.feature.product.startOrder

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import be.weltedex.R
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.smoothInVisible
import be.weltedex.coreSDK.extensions.smoothVisible
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.data.model.response.product.Group
import be.weltedex.databinding.SheetStartOrderBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.product.contactOrder.ContactOrderSheetFragment
import be.weltedex.template.utils.mixColor
import com.blankj.utilcode.util.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StartOrderBottomFragment : Hilt_StartOrderBottomFragment(R.layout.sheet_start_order) {

    private val viewModel by viewModels<StartOrderVM>()
    private var _iNavigation: IHomeNavigation? = null
    private var onGroupSelectListener: ((Group?, Dialog) -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null
    // Cleared when a group is picked so the resulting text change does not trigger filtering
    var _isFilter = true
    var _groupSelected : Group? = null

    companion object {
        const val TAG = "StartOrderBottomFragment"

        /**
         * The restaurant id is stored under "id", which onCreate reads back.
         */
        fun newInstance(restaurantId: Long) = StartOrderBottomFragment().apply {
            arguments = bundleOf("id" to restaurantId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments this is null, and a bundle that lacks the key gives 0 from getLong.
        viewModel.restaurantId = arguments?.getLong("id")
        // This runs before the view exists, so its results arrive only through the LiveData
        // observed in observerVM.
        viewModel.getGroups()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements IHomeNavigation is kept, and onDetach clears the reference.
        if (context is IHomeNavigation) {
            _iNavigation = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        _iNavigation = null
    }

    /**
     * It is created lazily on first use in layoutLoader, so the click lambda touches binding only
     * once the view exists.
     */
    private val adapter by lazy {
        GroupFilterAdapter { data, _ ->
            _isFilter = false
            _groupSelected = data
            binding.cardSearchResult.gone()
            binding.textGroup.setText(data.name)
            if (binding.textGroup.length() > 0) {
                // This moves the cursor to the end of the inserted name.
                binding.textGroup.setSelection(binding.textGroup.length())
            }
            binding.btnStartOrder.isEnabled = true
            KeyboardUtils.hideSoftInput(binding.textGroup)
        }
    }

    override val binding: SheetStartOrderBinding by viewBinding(SheetStartOrderBinding::bind)
    override fun layoutLoader(): Unit = with(binding) {
        listData.adapter = adapter
        btnStartOrder.setOnClickListener{
            // This hands over the last picked group and this sheet's dialog, so the listener can
            // dismiss it, and it does nothing if no listener is set.
            onGroupSelectListener?.invoke(_groupSelected, requireDialog())
        }
        sheetDescription.setOnClickListener{
            openContactBottomSheet()
        }
        textGroup.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Example: picking "Lunch" sets the flag to false, so setText's callback only
                // restores it to true; typing "Lunc" afterwards calls filterGroup("Lunc").
                if (!_isFilter){
                    _isFilter = true
                } else {
                    s?.let {
                        viewModel.filterGroup(it.toString())
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun observerVM(): Unit = with(viewModel) {
        groupDisplay.observe(viewLifecycleOwner, {
            adapter.submitList(it)
            // The list is hidden whenever the filtered result is empty.
            binding.listData.setVisibility(it.isNotEmpty())
        })
        emptyShowing.observe(viewLifecycleOwner, {
            if (it){
                binding.empty.smoothVisible()
            } else {
                binding.empty.smoothInVisible()
            }
        })

        resultShowing.observe(viewLifecycleOwner, {
            binding.cardSearchResult.setVisibility(it)
        })
    }

    override fun onCancel(dialog: DialogInterface) {
        // The external listener runs before the superclass handles the cancel.
        onCancelListener?.invoke()
        super.onCancel(dialog)
    }

    /**
     * It returns this so the call can be chained after newInstance.
     */
    fun setOnGroupSelectListener(listener: (Group?, Dialog) -> Unit): StartOrderBottomFragment {
        onGroupSelectListener = listener
        return this
    }

    fun setOnCancelListener(listener: () -> Unit): StartOrderBottomFragment {
        onCancelListener = listener
        return this
    }

    private fun openContactBottomSheet() {
        with(ContactOrderSheetFragment.newInstance(viewModel.restaurantId)) {
            // When the contact sheet reports success, a snackbar appears in this sheet's
            // container.
            callbackListener = {
                this@StartOrderBottomFragment.showSnackBar(
                    this@StartOrderBottomFragment.binding.container,
                    R.string.message_contact_order_success
                )
            }
            show(
                this@StartOrderBottomFragment.childFragmentManager,
                this.tag
            )
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // This blends the template and group colors through mixColor, and it needs an attached
        // context.
        return requireContext().mixColor(templateColor, groupColor)
    }
}
