/*
 * Runs a three-step cart checkout: products, then date/time, then payment. The steps live in a
 * ViewPager2 that users cannot swipe, and in this file the visible page changes only when the
 * pageChange observer calls setCurrentItem. Both view models are scoped to the activity. Observers
 * registered in observeVM turn cart, opening-hour, dialog and payment-link emissions into updates
 * of the step indicators, the pickup/delivery toggles and the delivery-fee and reward banners.
 * Several listeners and observers are separate classes that receive this fragment, so the members
 * they call are internal.
 */
package be.weltedex.feature.home.tabCart.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.base.ViewPager2Adapter
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.getMaterialColor
import be.weltedex.coreSDK.extensions.TAG
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.progressBackgroundTint
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.textColor
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.data.model.response.isGroupOpeningEnable
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.payment.PaymentLinks
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.databinding.HomeTabCartFragmentBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.manager.HomeVM
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.home.tabCart.dialog.ConfirmCartDateOrTimeSheet
import be.weltedex.feature.home.tabCart.dialog.ConfirmDateTimeSlotType
import be.weltedex.feature.home.tabCart.dialog.NotifyConfirmSheet
import be.weltedex.feature.home.tabCart.dialog.delivery.ConfirmDeliverySheet
import be.weltedex.feature.home.tabCart.tab.date.TabTwoShopBagFragment
import be.weltedex.feature.home.tabCart.tab.payment.TabThreeCartFragment
import be.weltedex.feature.home.tabCart.tab.products.TabOneShopBagFragment
import be.weltedex.feature.product.orderType.OrderTypeBottomFragment
import be.weltedex.feature.product.startOrder.StartOrderBottomFragment
import be.weltedex.template.utils.getColorStateSelectedList
import be.weltedex.template.utils.mixColor
import be.weltedex.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeTabCartFragment : BaseFragmentState<HomeTabCartState, HomeTabCartVM, HomeTabCartFragmentBinding>(
        R.layout.home_tab_cart_fragment
) {

    companion object {

        /**
         * These indices must match the order of the tabs passed to ViewPager2Adapter in initViews
         * (0 products, 1 date, 2 payment). The back button's arithmetic and the step blocks rely
         * on that order.
         */
        const val PAGE_DATE = 1
        const val PAGE_PAYMENT = 2
        const val PAGE_SHOPPING_CART = 0

        fun newInstance(): HomeTabCartFragment {
            return HomeTabCartFragment()
        }

    }

    override val binding: HomeTabCartFragmentBinding by viewBinding(HomeTabCartFragmentBinding::bind)

    // Both view models are stored in the hosting activity
    private val homeVM: HomeVM by viewModels({ requireActivity() })
    override val viewModel: HomeTabCartVM by viewModels({ requireActivity() })

    /**
     * Set only when the attached context implements IHomeNavigation and cleared in onDetach. While
     * it is null, the safe call in checkUserLogin does nothing.
     */
    internal var iNavigation: IHomeNavigation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IHomeNavigation) {
            iNavigation = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The block starts the first time the fragment reaches RESUMED, so the cart flow is
        // started once per fragment instance. The reloads in onResume, by contrast, run on every
        // return to the screen.
        lifecycleScope.launchWhenResumed {
            viewModel.startCartFlow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fakeStatusBar = binding.fakeStatusBar
        setupFakeStatusBar(fakeStatusBar)
    }

    override fun onResume() {
        super.onResume()
        // Every resume refreshes the cart and the opening-hour settings, so changes made on other
        // screens appear when the user comes back.
        viewModel.reloadCartDetail()
        viewModel.getRestaurantOpenHourSetting()
    }

    override fun initViews() {
        binding.viewPager.apply {
            // The list order here defines the page indices PAGE_SHOPPING_CART, PAGE_DATE and
            // PAGE_PAYMENT.
            adapter = ViewPager2Adapter(
                    requireActivity(),
                    listOf(
                            TabOneShopBagFragment.newInstance(),
                            TabTwoShopBagFragment.newInstance(),
                            TabThreeCartFragment.newInstance()
                    )
            )
            // With swiping disabled, users move between steps only through the step blocks and the
            // back button, which both go through viewModel.pageIndex.
            isUserInputEnabled = false
        }

        // Selects step one as the starting state before any pageChange value arrives.
        binding.btnStepOne.isSelected = true
        binding.textStepOne.isSelected = true

        binding.changeOrderTypeBlock.setOnClickListener {
            openDialogChangeOrderType()
        }

        binding.btnPickup.setOnClickListener(HomeTabCartPickupClickListener(this))

        binding.btnDelivery.setOnClickListener {
            val cartDetail = viewModel.cartDetail
            // If the cart is already in delivery mode, tapping delivery again does nothing.
            if(cartDetail !=null && cartDetail.isDeliveryMode()) return@setOnClickListener
            val btnPickup = binding.btnPickup
            // The toggles are put back to pickup until the user confirms delivery in the sheet. A
            // later cart emission then sets the real checked state through showOrderTypeButton.
            btnPickup.isChecked = true
            val btnDelivery = binding.btnDelivery
            btnDelivery.isChecked = false
            // The delivery sheet can be opened only from the products page. On later pages the
            // toggles are reset and nothing else happens.
            if (viewModel.pageIndex != PAGE_SHOPPING_CART) return@setOnClickListener
            showSelectPlaceSheet()
        }

        binding.btnStepOneBlock.setOnClickListener {
            // The enabled flags on the step blocks come from the pageOneEnable, pageTwoEnable and
            // pageThreeEnable fields of the last HomeTabCartPageState.
            if (binding.btnStepOneBlock.isEnabled) {
                viewModel.pageIndex = PAGE_SHOPPING_CART
            }
        }

        binding.btnStepTwoBlock.setOnClickListener {
            if (binding.btnStepTwoBlock.isEnabled) {
                viewModel.pageIndex = PAGE_DATE
            }
        }

        binding.btnStepThreeBlock.setOnClickListener {
            if (binding.btnStepThreeBlock.isEnabled) {
                viewModel.pageIndex = PAGE_PAYMENT
            }
        }

        binding.cartBackButton.setOnClickListener {
            // Goes back one step from the current ViewPager page. For example, page 2 becomes 1
            // and page 1 becomes 0; on page 0, or on any index above 2, nothing happens.
            var currentItem = binding.viewPager.currentItem
            if (currentItem <= PAGE_SHOPPING_CART) return@setOnClickListener
            if (currentItem <= PAGE_PAYMENT) {
                currentItem--
                viewModel.pageIndex = currentItem
            }
        }

        binding.btnViewAssortment.setOnClickListener {
            val activity = requireActivity()
            // Opening the search tab works only when the host is MainActivity; any other host
            // ignores the tap.
            if (activity is MainActivity) {
                activity.openTabSearch()
            }
        }

        binding.txtRewardLabel.setOnClickListener {
            val stateValue = viewModel.stateValue
            val cartReward = stateValue.reward
            // The reward is applied only when the current state holds one. This mirrors the
            // visibility rule for the label in render.
            if (cartReward != null) {
                viewModel.applyReward()
            }
        }
    }


    private fun openDialogChangeOrderType() {
        // Only asks the view model to check whether the restaurant is closed. No sheet is shown
        // directly from here.
        viewModel.checkRestaurantIsClosed()
    }

    private fun openStartGroupScreen() {
        val restaurant = viewModel.restaurant
        // Without a loaded restaurant the group-order sheet is not shown, because its id is
        // required.
        if (restaurant != null) {
            StartOrderBottomFragment.newInstance(restaurant.id)
                    .setOnGroupSelectListener(HomeTabCartOpenStartGroupScreen(this))
                    .show(childFragmentManager, "StartOrderBottomFragment")
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so observers are removed with the view and
     * registered again each time observeVM runs for a new view.
     */
    override fun observeVM() {
        registerMessageObserver(viewModel.message)
        registerDeliverObserver(viewModel.validDelivery)
        registerPageChangeObserver(viewModel.pageChange)
        registerCartObserver(viewModel.cartDetailLiveData)
        registerPopupDeliveryObserver(homeVM.showPopupDelivery)
        registerOrderDialogObserver(viewModel.orderDialogType)
        registerPaymentLinkObserver(viewModel.mollieOrderLink)
        registerPaymentDialogObserver(viewModel.paymentDialogType)
        registerRestaurantIsOpenHour(viewModel.openingHourLiveData)
        registerConfirmDateTimeSlot(viewModel.showConfirmDateTimeSlot)
        viewModel.groupOrderShowLiveData.observe(viewLifecycleOwner, HomeTabCartOpeningHoursObserver(this))
    }

    /**
     * it.first is passed as the group-opening flag and it.second as the opening hours shown in the
     * sheet. A null list is passed through unchanged.
     */
    internal fun openOrderTypeScreen(it: Pair<Boolean, List<WorkSpaceOpeningHour>?>) {
        OrderTypeBottomFragment
                .newInstance()
                .setOpenHours(it.second)
                .isGroupOpeningEnable(it.first)
                .setOnSelectDeliveryListener {
                    when (it) {
                        PickUpOptionsType.TakeAway -> viewModel.switchModeTakeAway()
                        PickUpOptionsType.Delivery -> showSelectPlaceSheet()
                        // For a group order, checkUserLogin returns true when the user is not
                        // logged in. It has then already started navigation to login, so the group
                        // sheet is skipped.
                        PickUpOptionsType.GroupOrder -> {
                            if(checkUserLogin()) return@setOnSelectDeliveryListener
                            openStartGroupScreen()
                        }
                    }
                }.show(childFragmentManager, "OrderTypeBottomFragment")
    }

    /**
     * The progress bar reflects isLoading. The banner and reward rules below run only once loading
     * has finished.
     */
    override fun render(state: HomeTabCartState) {
        if (!state.isLoading) {
            val loadingProgress = binding.loadingProgress
            loadingProgress.invisible()

            if (viewModel.pageIndex == PAGE_SHOPPING_CART) {
                // A null freeDeliveryPrice clears the fee message. Otherwise the price is
                // formatted into the top message string.
                if (state.freeDeliveryPrice == null) {
                    binding.txtCartDeliverFee.text = null
                } else {
                    binding.txtCartDeliverFee.text = getString(
                            R.string.cart_format_deliver_top_message,
                            state.freeDeliveryPrice
                    )
                }

                // The reward label is visible only when a reward exists, no coupon is applied and
                // the reward has not been applied yet. The products branch of the pageChange
                // observer repeats this rule, so the two must stay in sync.
                if (state.reward != null && state.couponCodeDetail == null && !state.isApplyReward) {
                    binding.txtRewardLabel.visible()
                } else {
                    binding.txtRewardLabel.gone()
                }
            } else {
                binding.txtRewardLabel.gone()
                binding.txtCartDeliverFee.gone()
                binding.txtCartDeliverFeeBlock.gone()
            }
        } else {
            val loadingProgress = binding.loadingProgress
            loadingProgress.visible()
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // When mixColor returns null, nothing is tinted and null is returned to the base class.
        val mixColor = requireContext().mixColor(templateColor, groupColor)
        if (mixColor != null) {
            // The state list uses the mixed color for selected steps and the theme divider color
            // otherwise. The isSelected flags set per page therefore show progress through the
            // steps.
            val colorList = getColorStateSelectedList(
                    mixColor,
                    requireContext().getMaterialColor(android.R.attr.divider)
            )
            binding.btnStepOne.backgroundTintList = colorList
            binding.textStepOne.setTextColor(colorList)

            binding.btnStepTwo.backgroundTintList = colorList
            binding.textStepTwo.setTextColor(colorList)

            binding.btnStepThree.backgroundTintList = colorList
            binding.textStepThree.setTextColor(colorList)

            val appbar = binding.appbar
            appbar.backgroundTint(mixColor)

            val fakeStatusBar = binding.fakeStatusBar
            fakeStatusBar.backgroundTint(mixColor)

            binding.txtGroupOrderLabel.textColor(color = mixColor)

            binding.loadingProgress.progressBackgroundTint(mixColor)
        }
        return mixColor
    }

    override fun onDetach() {
        super.onDetach()
        iNavigation = null
    }


    /**
     * The user's choice in the sheet is handled by ShowSelectPlaceSheetListener, which holds a
     * reference to this fragment.
     */
    private fun showSelectPlaceSheet() {
        ConfirmDeliverySheet
                .newInstance()
                .setConfirmDeliveryListener(ShowSelectPlaceSheetListener(this))
                .show(childFragmentManager, "ConfirmDeliverySheet")
    }

    private fun registerCartObserver(cartDetailLiveData: LiveData<Cart>) {
        // A null cart is treated as an empty cart. The layout switches to the empty card, and the
        // flow is forced back to the products page with only that tab enabled.
        cartDetailLiveData.observe(viewLifecycleOwner) {
            showOrderTypeButton(it, viewModel.openingHour)

            binding.textTitle.text = if (it == null) {
                getString(R.string.cart_title)
            } else {
                // A restaurant without a name falls back to an empty string inside the formatted
                // title.
                getString(R.string.cart_title_2, it.restaurant.name ?: "")
            }

            // Reads the restaurant from viewModel.cartDetail, not from the emitted value. When no
            // restaurant is present, the block keeps its previous visibility.
            viewModel.cartDetail?.restaurant?.let {
                binding.changeOrderTypeBlock
                        .setVisibility(it.isGroupOpeningEnable() && viewModel.pageIndex == PAGE_SHOPPING_CART)
            }

            if (it == null) {
                binding.cardEmpty.visible()
                binding.cardHasValue.invisible()
                binding.txtCartDeliverFee.gone()
                binding.txtCartDeliverFeeBlock.gone()
                viewModel.pageIndex = PAGE_SHOPPING_CART
                viewModel.enableTabCart(PAGE_SHOPPING_CART)

            } else {
                // Swaps the cards only when the content card is not already visible, so repeated
                // emissions leave the views as they are.
                if (binding.cardHasValue.visibility != View.VISIBLE) {
                    binding.cardEmpty.invisible()
                    binding.cardHasValue.visible()
                }

                // The delivery-fee banner needs delivery settings on the workspace, every product
                // valid for delivery and the products page to be showing. Otherwise both fee views
                // are hidden.
                if (it.workspaceDelivery != null && it.allProductValidDelivery()
                        && viewModel.pageIndex == PAGE_SHOPPING_CART) {
                    binding.txtCartDeliverFee.visible()
                    binding.txtCartDeliverFeeBlock.visible()
                } else {
                    binding.txtCartDeliverFee.gone()
                    binding.txtCartDeliverFeeBlock.gone()
                }
            }
        }
    }

    private fun registerDeliverObserver(validDelivery: LiveData<Pair<Boolean, String?>>) {
        validDelivery.observe(viewLifecycleOwner, HomeTabCartDeliverObserver(this))
    }

    private fun registerPageChangeObserver(pageChange: LiveData<HomeTabCartPageState>) {
        // Moves the pager first and then rebuilds the header for the target page. Steps are
        // selected cumulatively, so page 1 selects steps one and two, and page 2 selects all
        // three.
        pageChange.observe(viewLifecycleOwner) {
            val cartDetail = viewModel.cartDetail
            val openingHour = viewModel.openingHour
            binding.viewPager.setCurrentItem(it.pageIndex, it.smoothView)
            when (it.pageIndex) {
                PAGE_SHOPPING_CART -> {
                    binding.btnStepOne.isSelected = true
                    binding.textStepOne.isSelected = true
                    binding.btnStepTwo.isSelected = false
                    binding.textStepTwo.isSelected = false
                    binding.btnStepThree.isSelected = false
                    binding.textStepThree.isSelected = false
                    // Only the products page re-enables the order-type toggles and the change
                    // block. The other pages disable them and show only the mode the cart uses.
                    binding.btnPickup.isEnabled = true
                    binding.btnDelivery.isEnabled = true
                    binding.changeOrderTypeBlock.isEnabled = true
                    binding.changeOrderTypeBlock
                            .setVisibility(cartDetail?.restaurant.isGroupOpeningEnable())
                    binding.cartBackButton.gone()
                    binding.txtRestaurantName.setText(R.string.shopping_cart)
                    showOrderTypeButton(cartDetail, openingHour)
                    if (viewModel.cartDetail?.workspaceDelivery != null && viewModel.cartDetail?.allProductValidDelivery() == true) {
                        binding.txtCartDeliverFee.visible()
                        binding.txtCartDeliverFeeBlock.visible()
                    } else {
                        binding.txtCartDeliverFee.gone()
                        binding.txtCartDeliverFeeBlock.gone()
                    }
                    if (viewModel.stateValue.isApplyReward.not() && viewModel.stateValue.reward != null
                            && viewModel.stateValue.couponCodeDetail == null) {
                        binding.txtRewardLabel.visible()
                    } else {
                        binding.txtRewardLabel.gone()
                    }
                }
                PAGE_DATE -> {
                    binding.btnStepOne.isSelected = true
                    binding.textStepOne.isSelected = true
                    binding.btnStepTwo.isSelected = true
                    binding.textStepTwo.isSelected = true
                    binding.btnStepThree.isSelected = false
                    binding.textStepThree.isSelected = false
                    binding.btnPickup.isEnabled = false
                    binding.btnDelivery.isEnabled = false
                    binding.changeOrderTypeBlock.isEnabled = false
                    binding.changeOrderTypeBlock.gone()
                    binding.txtRewardLabel.gone()
                    binding.cartBackButton.visible()
                    binding.txtCartDeliverFee.gone()
                    binding.txtCartDeliverFeeBlock.gone()

                    binding.btnPickup.setVisibility(cartDetail?.isTakeAwayMode() == true)
                    binding.btnDelivery.setVisibility(cartDetail?.isDeliveryMode() == true)
                    binding.txtGroupOrderLabel.setVisibility(cartDetail?.isGroupOrderMode() == true)
                    // Group orders pick only a date on step two, so both labels use the date-only
                    // text. Other modes use the date-and-time text.
                    if (viewModel.cartDetail?.isGroupOrderMode() == true) {
                        binding.textStepTwo.setText(R.string.shopping_cart_date)
                        binding.txtRestaurantName.setText(R.string.shopping_cart_date)
                    } else {
                        binding.textStepTwo.setText(R.string.shopping_cart_date_time)
                        binding.txtRestaurantName.setText(R.string.shopping_cart_date_time)
                    }

                }
                PAGE_PAYMENT -> {
                    binding.btnStepOne.isSelected = true
                    binding.textStepOne.isSelected = true
                    binding.btnStepTwo.isSelected = true
                    binding.textStepTwo.isSelected = true
                    binding.btnStepThree.isSelected = true
                    binding.textStepThree.isSelected = true
                    binding.btnPickup.isEnabled = false
                    binding.btnDelivery.isEnabled = false
                    binding.txtRewardLabel.gone()
                    binding.cartBackButton.visible()
                    binding.txtCartDeliverFee.gone()
                    binding.txtCartDeliverFeeBlock.gone()

                    binding.btnPickup.setVisibility(cartDetail?.isTakeAwayMode() == true)
                    binding.btnDelivery.setVisibility(cartDetail?.isDeliveryMode() == true)
                    binding.txtGroupOrderLabel.setVisibility(cartDetail?.isGroupOrderMode() == true)
                    binding.txtRestaurantName.setText(R.string.shopping_cart_payment_method)
                }
            }
            // Step-block enablement is applied after the page branch, from the same state object,
            // whichever page is shown.
            binding.btnStepOneBlock.isEnabled = it.pageOneEnable
            binding.btnStepTwoBlock.isEnabled = it.pageTwoEnable
            binding.btnStepThreeBlock.isEnabled = it.pageThreeEnable
        }
    }

    private fun registerMessageObserver(message: SingleLiveEvent<String>) {
        message.observe(viewLifecycleOwner) {
            // Null messages are ignored, so only real texts produce a snackbar.
            if (it != null) {
                showSnackBar(
                        binding.root,
                        messageText = it,
                        background = R.drawable.bg_snackbar_brown_600
                )
            }
        }
    }

    private fun registerOrderDialogObserver(orderDialogType: LiveData<Pair<Int?, Long?>>) {
        orderDialogType.observe(viewLifecycleOwner, OrderDialogObserver(this))
    }

    private fun registerPaymentDialogObserver(paymentDialogType: LiveData<Pair<Int?, Long?>>) {
        paymentDialogType.observe(viewLifecycleOwner, PaymentDialogObserver(this))
    }

    private fun registerPopupDeliveryObserver(showPopupDelivery: LiveData<Boolean>) {
        showPopupDelivery.observe(viewLifecycleOwner) {
            // The delivery sheet opens only when the flag is true and the cart is in delivery
            // mode.
            if (it) {
                val cartDetail = viewModel.cartDetail
                if (cartDetail?.deliveryMode() == PickUpOptionsType.Delivery) {
                    showSelectPlaceSheet()
                    // Resets the flag in HomeVM. LiveData redelivers its latest value to a new
                    // observer, so without this reset the sheet would open again when the view is
                    // recreated.
                    homeVM.updateShowConfirmDelivery(false)
                }
            }
        }
    }

    /**
     * The triple is used as pickup open, delivery open, group order open: first drives btnPickup,
     * second drives btnDelivery and third is checked for group carts.
     */
    private fun registerRestaurantIsOpenHour(openingHourLiveData: LiveData<Triple<Boolean, Boolean, Boolean>?>) {
        openingHourLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            // The toggle visibility follows opening hours only on the products page. The other
            // pages show just the active mode.
            if (viewModel.pageIndex == PAGE_SHOPPING_CART) {
                binding.btnPickup.setVisibility(it.first)
                binding.btnDelivery.setVisibility(it.second)
            }

            // The cart's mode is checked in the order group, take-away, delivery, and the first
            // match ends the observer. For example, a delivery cart with (true, false, true) shows
            // the closing reminder.
            if (viewModel.cartDetail?.isGroupOrderMode() == true) {
                if (it.third == false) {
                    showPopupReminderRestaurantIsClosingTime()
                }
                return@observe
            }

            if (viewModel.cartDetail?.isTakeAwayMode() == true) {
                if (it.first == false) {
                    showPopupReminderRestaurantIsClosingTime()
                }
                return@observe
            }

            if (viewModel.cartDetail?.isDeliveryMode() == true) {
                if (it.second == false) {
                    showPopupReminderRestaurantIsClosingTime()
                }
                return@observe
            }
        }
    }

    private fun registerPaymentLinkObserver(mollieOrderLink: LiveData<PaymentLinks>) {
        mollieOrderLink.observe(viewLifecycleOwner) {
            // Null links are skipped. Otherwise the payment URL is handed to whichever app handles
            // ACTION_VIEW for it.
            if (it == null) return@observe
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.url))
            startActivity(intent)
        }
    }

    private fun registerConfirmDateTimeSlot(showConfirmDateTimeSlot: LiveData<Pair<Int, Map<String, Boolean>?>?>) {
        showConfirmDateTimeSlot.observe(viewLifecycleOwner, HomeTabCartConfirmDateTimeSlotObserver(this))
    }


    /**
     * Submitting the reminder sheet is handled by ClosingTimeReminderCallback.
     */
    private fun showPopupReminderRestaurantIsClosingTime() {
        NotifyConfirmSheet()
                .setContentDisplay(getString(R.string.restaurant_is_not_opening))
                .setOnSubmitListener(ClosingTimeReminderCallback(this))
                .show(childFragmentManager, "NotifyConfirmSheet")
    }

    /**
     * The first callback marks the refused products in the cart. The trailing callback moves the
     * flow to the date page.
     */
    internal fun showConfirmDialog(@ConfirmDateTimeSlotType confirmType: Int, mapValidProduct: Map<String, Boolean>) {
        // mapValidProduct is passed unchanged to ConfirmDialogCallback, and the sheet is shown
        // under its TAG in the child fragment manager.
        ConfirmCartDateOrTimeSheet
                .newInstance(confirmType)
                .setOnActionClickListener(ConfirmDialogCallback(this, mapValidProduct)) {
                    viewModel.pageIndex = PAGE_DATE
                }
                .show(childFragmentManager, ConfirmCartDateOrTimeSheet.TAG)
    }

    /**
     * On the date page only the cart's active mode is shown. Otherwise the mode decides whether
     * the toggles, checked by mode and made visible by opening hours, or the group label are
     * shown. A null cart or mode changes nothing.
     */
    private fun showOrderTypeButton(cart: Cart?, openingHour: Triple<Boolean, Boolean, Boolean>?) {
        if(viewModel.pageIndex == PAGE_DATE) {
            binding.btnPickup.setVisibility(cart?.isTakeAwayMode() == true)
            binding.btnDelivery.setVisibility(cart?.isDeliveryMode() == true)
            binding.txtGroupOrderLabel.setVisibility(cart?.isGroupOrderMode() == true)
            return
        }
        when (cart?.deliveryMode()) {
            PickUpOptionsType.TakeAway -> {
                binding.btnPickup.setVisibility(openingHour?.first == true)
                binding.btnDelivery.setVisibility(openingHour?.second == true)
                binding.txtGroupOrderLabel.gone()
                // Clearing the text keeps a previous group name from staying in the hidden label.
                binding.txtGroupOrderLabel.text = ""

                binding.btnPickup.isChecked = true
                binding.btnDelivery.isChecked = false
            }
            PickUpOptionsType.Delivery -> {
                binding.btnPickup.setVisibility(openingHour?.first == true)
                binding.btnDelivery.setVisibility(openingHour?.second == true)
                binding.txtGroupOrderLabel.gone()
                binding.txtGroupOrderLabel.text = ""

                binding.btnPickup.isChecked = false
                binding.btnDelivery.isChecked = true
            }
            // Group orders hide both toggles and uncheck them, and show the group name in the
            // label instead.
            PickUpOptionsType.GroupOrder -> {
                binding.btnPickup.gone()
                binding.btnDelivery.gone()
                binding.txtGroupOrderLabel.visible()
                binding.txtGroupOrderLabel.text = getString(
                        R.string.cart_group_label,
                        cart?.groupOrder?.name
                )

                binding.btnPickup.isChecked = false
                binding.btnDelivery.isChecked = false
            }
            null -> {}
        }
    }

    /**
     * Returns true when the user is not logged in, after launching navigation to the login screen.
     * Callers treat true as the signal to stop.
     */
    private fun checkUserLogin() : Boolean {
        val isLogin = viewModel.isLogin()
        if (isLogin.not()) {
            lifecycleScope.launch {
                iNavigation?.openLoginScreen(loginFrom = 0)
            }
            return true
        }
        return false
    }

}
