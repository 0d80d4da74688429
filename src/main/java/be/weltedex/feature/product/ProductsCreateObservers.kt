/*
 * Registers the products screen's LiveData observers against the fragment's view lifecycle after a
 * short delay. It observes the brand color for the progress bar and swipe layout, view model
 * messages shown as brown snackbars, and coupon validation results. The open-product flag is
 * handed to ProductStateObserver. The suspend extension functions only register observers and
 * never suspend.
 */
package be.weltedex.feature.product

import androidx.lifecycle.Observer

import be.weltedex.R
import be.weltedex.extensions.showSnackBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class ProductsCreateObservers(private val fragment: ProductsFragment) {

    private suspend fun CoroutineScope.observeCombineGroupRestaurant() {
        fragment.appViewModel.combineGroupRestaurant.observe(fragment.viewLifecycleOwner, Observer {
            fragment.primaryColor?.let { color ->
                fragment.binding.progressBar.updateColor(color)
                fragment.binding.swipeLayout.setColorSchemeColors(color)
            }
        })
    }

    private suspend fun CoroutineScope.observerMessage() {
        fragment.viewModel.message.observe(fragment.viewLifecycleOwner, Observer {
            it?.let {
                fragment.showSnackBar(
                    fragment.binding.root,
                    messageText = it,
                    background = R.drawable.bg_snackbar_brown_600
                )
            }
        })
    }

    private suspend fun CoroutineScope.observerValidateAndApplyCouponLiveData() {
        fragment.viewModel.validateAndApplyCouponLiveData.observe(
            fragment.viewLifecycleOwner, Observer {
                // The cart tab opens only for a non-null result whose first value is true. A null
                // or false result shows the coupon-not-applicable snackbar instead.
                if (it != null && it.first) {
                    fragment._iNavigation?.openTabCartWithMessage(fragment.getString(R.string.cart_get_coupon_success))
                } else {
                    fragment.showSnackBar(
                        fragment.binding.root,
                        R.string.coupon_discount_does_not_apply_in_cart
                    )
                }
            })
    }

    private suspend fun CoroutineScope.observeOpenProductDetail() {
        fragment.viewModel.isOpenProductDetail.observe(fragment.viewLifecycleOwner, ProductStateObserver(fragment))
    }

    suspend fun observeAll() = coroutineScope {
        // Registration waits 250 ms, so any values emitted before then are seen only as the latest
        // value once observed.
        delay(250)
        observeCombineGroupRestaurant()
        observerMessage()
        observerValidateAndApplyCouponLiveData()
        observeOpenProductDetail()
    }
}
