/*
 * Connects the product detail fragment to its view model's LiveData streams and turns value
 * changes into popups, sheets and navigation. Every observer is tied to viewLifecycleOwner, so it
 * stops when the fragment's view is destroyed. Some handlers share the fragment's
 * confirmDeliveryDialog field and open screens after short delays in lifecycleScope. The product
 * detail load is requested only after all observers are registered.
 */
package be.weltedex.feature.product.detail

import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.feature.home.tabCart.dialog.NotifyConfirmSheet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each call creates new observer instances, so calling this twice for the same view would attach
 * duplicate observers.
 */
internal fun ProductDetailDialogFragment.observeViewModel() {
    _viewModel.state.observe(viewLifecycleOwner, stateObserver(this))
    _viewModel.message.observe(viewLifecycleOwner, messageObserver(this))
    _viewModel.isLogin.observe(viewLifecycleOwner, isLoginObserver(this))
    _viewModel.validateRestaurantLiveData.observe(viewLifecycleOwner, validateRestaurantObserver(this))
    _viewModel.groupOrderShowLiveData.observe(viewLifecycleOwner, groupOrderShowObserver(this))

    _viewModel.openingHourLiveData.observe(viewLifecycleOwner) {
        // A null pair counts as (false, false), so nothing happens. The second flag is passed to
        // the closing-time popup.
        val isLoadAnimation = it?.first ?: false
        val isShouldPopBackStack = it?.second ?: false
        if (isLoadAnimation) {
            lifecycleScope.launch {
                delay(350L)
                showPopupReminderRestaurantIsClosingTime(isShouldPopBackStack)
            }
        }
    }

    _viewModel.showPopupNotifyConfirmDelivery.observe(viewLifecycleOwner) {
        // Three cases: true shows the notify sheet, false closes any open confirmation dialog, and
        // null does nothing.
        if (it == true) {
            val restaurantName = _viewModel.restaurant?.name
            val string =
                if (restaurantName != null) {
                    HtmlCompat.fromHtml(
                        getString(R.string.message_error_restaurant_delivery, restaurantName),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    HtmlCompat.fromHtml(
                        getString(R.string.message_confirm_delivery_restaurant_error),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            NotifyConfirmSheet().setContentDisplay(string)
                .setOnSubmitListener {
                    lifecycleScope.launch {
                        // The confirmation screen reopens only after the sheet is dismissed and
                        // 200 ms have passed.
                        it.dismiss()
                        delay(200L)
                        confirmDeliveryDialog = null
                        openConfirmDeliveryScreen()
                    }
                }
                .show(childFragmentManager, "NotifyConfirmSheet")
        } else if (it == false) {
            confirmDeliveryDialog?.dismiss()
            confirmDeliveryDialog = null
        }
    }

    _viewModel.showPopupSelectAddressLiveData.observe(viewLifecycleOwner) {
        val isLoadAnimation = it?.first ?: false
        // For example, (true, true) opens the confirmation screen with isFirstTime set to true,
        // while (false, true) or a null pair opens nothing.
        val isFirstTime = it?.second ?: false

        if (isLoadAnimation) {
            openConfirmDeliveryScreen(isFirstTime)
        }
    }

    _viewModel.popupNotSupportDelivery.observe(viewLifecycleOwner) {
        // Only an explicit false shows the no-delivery popup. True and null are ignored.
        if (it == false) {
            showPopupNoSupportDelivery()
        }
    }

    _viewModel.likeProductLiveData.observe(viewLifecycleOwner, likeProductObserver(this))
    // This call comes last so every observer above is attached before the detail request can
    // publish results.
    _viewModel.getProductDetail()
}
