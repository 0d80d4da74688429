/*
 * Renders state from the shared HomeTabCartVM and sends clicks back to it: slot pages, slot choice
 * and product validation. The date picker dialog writes the chosen day back through
 * updateDateSelected. Each new state passes through render, which redraws the date text, the
 * paging buttons, the slot list and the Next button. onResume clears the payment method and loads
 * the holiday settings, which openDatePicker later reads from the state. The validation result
 * comes back through the view model, not through this fragment.
 */
package be.weltedex.feature.home.tabCart.tab.date

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.extensions.formatToString
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.textFormatRequest
import be.weltedex.coreSDK.extensions.toLocalTime
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.FragmentTabTwoShopBagBinding
import be.weltedex.feature.home.tabCart.manager.HomeTabCartState
import be.weltedex.feature.home.tabCart.manager.HomeTabCartVM
import be.weltedex.template.utils.mixColor
import be.weltedex.widget.datePicker.DatePickerWidget
import java.time.LocalDate

/**
 * The second step of the cart: the day (from the date picker) and, except for group orders, the
 * time slot, twelve to a page. Next checks the cart products against the chosen day and time.
 */
class TabTwoShopBagFragment :
    BaseFragmentState<HomeTabCartState, HomeTabCartVM, FragmentTabTwoShopBagBinding>(R.layout.fragment_tab_two_shop_bag) {

    // Shared with the hosting activity, as the other cart pages
    override val viewModel: HomeTabCartVM by viewModels({ requireActivity() })

    override val binding by viewBinding(FragmentTabTwoShopBagBinding::bind)

    /**
     * Lazy, so it is built when initViews first attaches it; only taps on active slots reach
     * setSelectedTimeSlot.
     */
    private val adapter by lazy { TimeSlotAdapter { viewModel.setSelectedTimeSlot(it) } }

    /**
     * Kept so that opening the picker again, picking a day or destroying the view can dismiss it.
     */
    private var datePickerDialog: AlertDialog? = null

    override fun initViews() {
        binding.listTimePicker.adapter = adapter
        binding.btnPrevious.setOnClickListener { viewModel.previousTimeSlotPage() }
        binding.btnNext.setOnClickListener { viewModel.nextTimeSlotPage() }
        binding.textDateTimePicker.setOnClickListener { openDatePicker() }
        binding.imageView.setOnClickListener { openDatePicker() }
        binding.btnTimePickerNext.setOnClickListener { viewModel.validateProductsDate() }
    }

    override fun onResume() {
        super.onResume()
        // Back on this step, the payment step starts over. The date settings (holidays, lead
        // time, days with slots) of the cart's restaurant are loaded.
        viewModel.clearPaymentMethod()
        viewModel.getHoliday()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed with the view so the dialog does not outlive it.
        datePickerDialog?.dismiss()
        datePickerDialog = null
    }

    /**
     * Left empty on purpose: every view update goes through render.
     */
    override fun observeVM() {}

    override fun render(state: HomeTabCartState) {
        val day = state.daySelected
        // If the slot time cannot be parsed, time is null and only the day is shown.
        val time = state.timeSelected?.time.toLocalTime()?.formatToString()
        // No day shows the placeholder string. A day without a time shows the day alone as
        // dd/MM/yyyy. With both, the day and the formatted time are joined by a space.
        binding.textDateTimePicker.text = when {
            day == null -> getString(R.string.shopping_cart_date)
            time == null -> day.textFormatRequest(DATE_FORMAT)
            else -> "${day.textFormatRequest(DATE_FORMAT)} $time"
        }
        // A missing cart detail counts as not a group order. Group orders hide the slot list and
        // both page buttons.
        val isGroupOrder = viewModel.cartDetail?.isGroupOrderMode() == true
        binding.listTimePicker setVisibility !isGroupOrder
        binding.btnPrevious setVisibility (!isGroupOrder && state.timeSlotPage > 0)
        // Pages count from 0. Example: with maxTimeSlotPage() 3, Next shows on pages 0 and 1, and
        // Previous on pages 1 and 2.
        binding.btnNext setVisibility (!isGroupOrder && state.timeSlotPage < viewModel.maxTimeSlotPage() - 1)
        adapter.submitList(state.timeSlotsDisplay)
        // The setter of selected redraws every row, so the highlight follows the state even when
        // the list is unchanged.
        adapter.selected = state.timeSelected
        // Next needs a day and a slot, and stays disabled while a request is loading.
        binding.btnTimePickerNext.isEnabled = !state.isLoading && day != null && state.timeSelected != null
    }

    private fun openDatePicker() {
        val settings = viewModel.stateValue.holidaySettings
        // Without cart detail the picker does not open. Settings may still be null; the group
        // detail then falls back to the cart's groupOrder, and the other limits pass as null.
        val cart = viewModel.cartDetail ?: return
        // Closes any picker still open, so only one is ever shown.
        datePickerDialog?.dismiss()
        val picker = DatePickerWidget(
            requireContext(),
            daySelected = viewModel.stateValue.daySelected,
            holidayTimes = settings?.holidayTime,
            groupDetail = settings?.groupDetail ?: cart.groupOrder,
            preferenceSettings = settings?.preferenceSettings,
            timeSlotSettings = settings?.cartTimeSlot,
            dayWithTimeSlot = settings?.dayWithTimeSlot,
            orderMode = cart.deliveryMode,
            isGroupOrderMode = cart.isGroupOrderMode(),
        ) { month, day, _ ->
            val dayOfMonth = day.day ?: return@DatePickerWidget
            datePickerDialog?.dismiss()
            // The +1 shifts the widget's month, counted from 0, to LocalDate's range of 1 to 12;
            // month 0 becomes January. A day with no number returns early and keeps the dialog
            // open.
            viewModel.updateDateSelected(LocalDate.of(month.year, month.month + 1, dayOfMonth))
        }
        // show() returns the dialog, which is kept for the later dismissals.
        datePickerDialog = AlertDialog.Builder(requireContext()).setView(picker).show()
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? =
        requireContext().mixColor(templateColor, groupColor)

    companion object {
        // Used for the date in both branches of render.
        private const val DATE_FORMAT = "dd/MM/yyyy"

        fun newInstance(): TabTwoShopBagFragment = TabTwoShopBagFragment()
    }
}
