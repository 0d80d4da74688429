/*
 * Shows the user's order history as a paged list and runs a reorder flow from it. A tap on a row
 * asks the view model for that order's detail; the AtomicBoolean lets only one request run at a
 * time. Each detail that arrives opens a detail sheet, and its action starts order creation. The
 * view model then answers through LiveData flags, each of which opens a sheet, a snackbar or the
 * host's cart tab. render turns HomeHistoryState into progress indicators and list contents, and
 * layoutColorChange recolors the bars, the list and the adapter.
 */
package be.weltedex.feature.homeHistory

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.base.EndlessRecyclerViewScrollListener
import be.weltedex.coreSDK.extensions.TAG
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.databinding.FragmentOnlyListBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.home.tabCart.dialog.NotifyConfirmSheet
import be.weltedex.feature.home.tabCart.dialog.delivery.ConfirmDeliveryListener
import be.weltedex.feature.home.tabCart.dialog.delivery.ConfirmDeliverySheet
import be.weltedex.feature.homeHistory.detail.HomeHistoryDetailFragment
import be.weltedex.feature.product.ProductsFragment
import be.weltedex.feature.product.msgAddProductToCart.MsgAddProductToCartSheet
import be.weltedex.feature.product.msgAddProductToCart.MsgAddProductToCartSheetListener
import be.weltedex.feature.product.startOrder.StartOrderBottomFragment
import be.weltedex.template.utils.mixColor
import com.blankj.utilcode.util.LogUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeHistoryFragment : BaseFragmentState<HomeHistoryState, HomeHistoryVM, FragmentOnlyListBinding>(
    layout = R.layout.fragment_only_list
) {
    /**
     * Host navigation, set in onAttach only when the context implements IHomeNavigation and
     * cleared in onDestroy; while it is null, the cart tab is not opened after a reorder.
     */
    private var _iNavigation: IHomeNavigation? = null

    /**
     * Set to true by a row tap. In this fragment it goes back to false only 250 ms after
     * historyDetail emits, so taps made in between are ignored.
     */
    val isLoadOrderHistoryDetail = AtomicBoolean(false)

    /**
     * Stays null until initViews runs, so code that may run earlier reaches it through a safe
     * call.
     */
    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null

    /**
     * Built lazily on first use; the callback's second argument is not used.
     */
    private val adapter: HomeHistoryAdapter by lazy {
        HomeHistoryAdapter { data, _ ->
            if (isLoadOrderHistoryDetail.compareAndSet(false, true))
            viewModel.getOrderDetail(
                orderId = data.id
            )
        }
    }

    override val viewModel: HomeHistoryVM by viewModels()

    override val binding: FragmentOnlyListBinding by viewBinding(bindingInflater = FragmentOnlyListBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if ( context is IHomeNavigation){
            _iNavigation = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Launched once per fragment instance; the block waits until the fragment is resumed,
            // pauses 200 ms, then reloads page 1 from a reset scroll state.
            lifecycleScope.launchWhenResumed {
                delay(200)
                loadMoreListener?.resetState()
                viewModel.getHistories(1, isRefresh = true, isReLoading = true)
            }
    }

    override fun initViews() {
        // The cast requires the list to already have a LinearLayoutManager when initViews runs;
        // otherwise it throws ClassCastException.
        val manager = binding.listData.layoutManager as LinearLayoutManager
        loadMoreListener = object : EndlessRecyclerViewScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The listener's page value is increased by one before it is passed as the page to
                // load.
                viewModel.getHistories(page + 1, isReLoading = false)
            }
        }

        binding.textTitle.setText(R.string.text_title_home_history)

        binding.listData.adapter = adapter
        binding.listData.setHasFixedSize(true)
        // loadMoreListener was assigned just above, so the non-null assertion holds here.
        binding.listData.addOnScrollListener(loadMoreListener!!)

        // Pull-to-refresh resets the scroll listener's paging before asking again for page 1 with
        // isRefresh set, which makes render hide the full-screen progress bar.
        binding.refreshView.setOnRefreshListener {
            loadMoreListener?.resetState()
            viewModel.getHistories(1, isRefresh = true, isReLoading = false)
        }

        binding.btnBack.setOnClickListener {
            popBackStack()
        }
    }

    /*
    *
    * viewmodel observe
    *
    * */

    override fun observeVM() {
        viewModel.message.observe(viewLifecycleOwner) {
            // Null or empty messages produce no snackbar.
            if (it.isNullOrEmpty()) return@observe
            showSnackBar(binding.root, messageText = it)
        }

        // Each emission opens a new detail sheet. The tap guard is cleared 250 ms later, so
        // another row can request its detail again.
        viewModel.historyDetail.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                delay(250)
                // allow call history again
                isLoadOrderHistoryDetail.set(false)
            }
            HomeHistoryDetailFragment()
                .apply {
                    arguments = Bundle().apply {
                        // The detail reaches the sheet under the key "history.detail".
                        putParcelable("history.detail", it)
                    }
                }
                .onActionClickListener {
                    // The sheet is dismissed and there is a 350 ms pause before order creation, so
                    // that closing runs before later events may open other sheets.
                    lifecycleScope.launch {
                        it.dismiss()
                        delay(350)

                        viewModel.getCreateOrderWithOpeningTime()
                    }
                }
                .show(childFragmentManager, HomeHistoryDetailFragment.TAG)
        }

        // A valid state means the cart has no conflict and nothing is shown. Otherwise a sheet
        // lets the user go back to the cart's restaurant or clear the cart; a missing restaurant
        // name becomes an empty string in the texts.
        viewModel.orderCartState.observe(viewLifecycleOwner) { map ->
            if (map.isValid) return@observe

            val msg = HtmlCompat.fromHtml(getString(R.string.text_content_msg_add_product_cart_sheet,
                map.cartRestaurant?.name ?: ""), HtmlCompat.FROM_HTML_MODE_LEGACY)

            MsgAddProductToCartSheet()
                .setTitle(getString(R.string.text_title_msg_add_product_to_cart))
                .setContent(msg)
                .setActionButtonDisplay(getString(R.string.text_return_restaurant,map.cartRestaurant?.name ?: ""))
                .setClearCartButtonDisplay(getString(R.string.text_clear_cart_and_open_product,map.currentRestaurant?.name ?: ""))
                .addMsgAddProductToCartSheetListener(object:MsgAddProductToCartSheetListener {
                    override fun openOldRestaurant(dialog: Dialog) {
                        lifecycleScope.launch {
                            dialog.dismiss()
                            delay(300)

                            // Read after the pause; when the cart restaurant is null, the user
                            // gets an error snackbar instead of navigation.
                            val cartRestaurant = map.cartRestaurant
                            if (cartRestaurant != null) {
                                navigate(
                                    R.id.restaurant,
                                    null,
                                    ProductsFragment.withArgument(restaurantId = cartRestaurant.id)
                                )
                            } else {
                                showSnackBar(binding.root, R.string.message_an_error)
                            }
                        }
                    }

                    override fun clearCart(dialog: Dialog) {
                        // create order

                        lifecycleScope.launch {

                            dialog.dismiss()
                            delay(350)

                            // Choosing to clear the cart repeats order creation with
                            // isRemoveFirst set.
                            viewModel.getCreateOrderWithOpeningTime(
                                isRemoveFirst = true
                            )
                        }
                    }

                })
                .show(childFragmentManager, "MsgAddProductToCartSheet")
        }

        viewModel.openAddressDialogLiveData.observe(viewLifecycleOwner) {
            // Only a true value opens the address sheet; false or null are ignored.
            if (it == true) {
                ConfirmDeliverySheet.newInstance()
                    .setConfirmDeliveryListener(object : ConfirmDeliveryListener {
                        override fun onSubmit(dialog: Dialog, place: PlaceAutocomplete?, addressType: Int) {
                            // update address

                            lifecycleScope.launch {
                                dialog.dismiss()
                                delay(350)


                                // When no place was chosen the sheet just closes and neither the
                                // address nor its type is updated.
                                if(place!=null) {
                                    viewModel.validateDeliver(place)
                                    viewModel.updateAddressInputType(addressType)
                                }

                            }
                        }
                    })
                    .show(childFragmentManager, "ConfirmDeliverySheet")
            }
        }

        viewModel.showPopupNotifyConfirmDeliveryLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                // Takes the restaurant name from the detail currently held by the view model;
                // without one, a generic message without a name is used.
                val restaurantName = viewModel.getHistoryDetailValue()?.workspace?.name
                val msg = restaurantName?.let {
                    HtmlCompat.fromHtml(getString(R.string.message_error_restaurant_delivery, it),HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                    ?: HtmlCompat.fromHtml(getString(R.string.message_confirm_delivery_restaurant_error),HtmlCompat.FROM_HTML_MODE_LEGACY)


                NotifyConfirmSheet()
                    .setContentDisplay(msg)
                    .setOnSubmitListener {
                        it?.dismiss()
                    }
                    .show(childFragmentManager, "NotifyConfirmSheet")
            }
        }

        viewModel.showPopupNotifyThisOrderNotSupportDelivery.observe(viewLifecycleOwner) {
            if (it == true) {
                NotifyConfirmSheet()
                    .setContentDisplay(requireContext().getString(R.string.reorder_no_category_support_delivery))
                    .setOnSubmitListener {
                        it?.dismiss()
                    }
                    .show(childFragmentManager, "NotifyConfirmSheet")
            }
        }

        // A null workspace shows the closing snackbar even when the emitted value is false, and
        // the group picker is not opened.
        viewModel.openSelectGroupOrderLiveData.observe(viewLifecycleOwner) { open ->
            val workspace = viewModel.getHistoryDetailValue()?.workspace

            // We need notify restaurant is closed
            if (workspace == null) {
                showSnackBar(binding.root, R.string.cart_order_restaurant_is_closing)
                return@observe
            }

            if (open == true) {
                StartOrderBottomFragment.newInstance(restaurantId = workspace.id)
                    .setOnGroupSelectListener { group, dialog ->
                        dialog.dismiss()
                        // The chosen group is only stored on the view model; this fragment makes
                        // no further call with it.
                        viewModel.groupOrder = group
                    }
                    .show(childFragmentManager, "StartOrderBottomFragment")
            }
        }

        viewModel.reOrderStateLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                // Opens the cart tab through the host 200 ms after a successful reorder; with no
                // host attached, nothing happens.
                try {
                    lifecycleScope.launch {
                        delay(200)
                        _iNavigation?.openTabCart()
                    }
                } catch (e: Exception) {
                    LogUtils.e("Can not open tab cart after re-order")
                }
            }
        }

        viewModel.openingHourLiveData.observe(viewLifecycleOwner) {
            // A true value shows the closing-time notice after a 350 ms pause.
            if (it == true) {
                // cart notify is closing time
                lifecycleScope.launch {
                    delay(350)
                    showPopupReminderRestaurantIsClosingTime()
                }
            }
        }


    }

    /**
     * Builds a one-button notice sheet whose button only dismisses it.
     */
    private fun showPopupReminderRestaurantIsClosingTime() {
        NotifyConfirmSheet()
            .setContentDisplay(getString(R.string.cart_can_not_add_product_to_cart_cuz_restaurant_is_closed))
            .setOnSubmitListener {
                it?.dismiss()
            }
            .show(childFragmentManager, "NotifyConfirmSheet")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFakeStatusBar(fakeStatusBarView = binding.fakeStatusBar)
    }

    /**
     * Branch order matters. For example, loadingFirst true with isRefresh false shows the
     * full-screen bar and leaves the list untouched. A refresh keeps that bar hidden, a load-more
     * shows only the bottom progress, and only when neither applies are both bars hidden, the
     * refresh spinner stopped and the histories submitted.
     */
    override fun render(state: HomeHistoryState) {
        if (state.loadingFirst || state.isRefresh) {
            binding.progressBar.setVisibility(!state.isRefresh)
            return
        }

        if (state.isLoadMore) {
            binding.progressLoadMore.visible()

            return
        }

        binding.progressBar.invisible()
        binding.progressLoadMore.invisible()

        binding.refreshView.isRefreshing = false

        adapter.submitList(state.histories)
    }

    /*
    *
    * Recolor views after change color group or restaurant
    *
    * */

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // When mixColor gives null, no view is recolored and null is returned to the caller.
        val color = requireContext().mixColor(templateColor, groupColor)

        if (color == null) return null

        binding.appbar.backgroundTint(color)
        binding.fakeStatusBar.backgroundTint(color)
        binding.progressLoadMore.backgroundTint(color)
        // The adapter also gets the color, so rows drawn from now on use the same tint as the
        // bars.
        adapter.updateColor(color)

        return color
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops the host reference that was taken in onAttach.
        _iNavigation = null
    }
}
