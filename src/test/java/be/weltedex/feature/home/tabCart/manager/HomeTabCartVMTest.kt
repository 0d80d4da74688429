package be.weltedex.feature.home.tabCart.manager

import android.content.Context
import be.weltedex.config.PickUpOptionsType
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.option.OptionItem
import be.weltedex.data.model.response.option.OptionResponse
import be.weltedex.data.model.response.product.CouponResult
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.workspace.WorkspaceDelivery
import be.weltedex.data.source.repository.Repository
import be.weltedex.di.AppModule
import be.weltedex.di.appRepository
import be.weltedex.start.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The cart page's totals: HomeTabCartVM follows the stored cart (startCartFlow) and writes the
 * amounts TabOneShopBagFragment shows, a coupon taken off the lowest-VAT line at most, delivery
 * charged below the free-delivery amount.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabCartVMTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = AppModule.provideAppDatabase(context)
    private val repository: Repository = appRepository(context, database)

    @After
    fun close() = database.close()

    @Test
    fun totalsFollowTheCartCouponAndDeliveryThreshold() {
        val fries = CartItem(Product(id = 1, name = "Friet", price = 10.0), null, 2, createdAt = 1L, updatedAt = 1L)
        val sauce = OptionResponse(id = 4, optionItems = listOf(OptionItem(id = 9, price = 1.5, isSelected = true)))
        // The lowest-VAT line, 5.0 + 1.5: the coupon is taken off this line, at most its fee.
        val burger = CartItem(Product(id = 2, name = "Burger", price = 5.0), mutableListOf(sauce), 1, createdAt = 2L, updatedAt = 2L, minVat = true)
        val cart = Cart(
            Restaurant(id = 1, name = "Frituur De Hoek"),
            mutableListOf(fries, burger),
            workspaceDelivery = WorkspaceDelivery(id = 3, price = 2.5, free = 25.0, priceMin = 15.0),
            deliveryMode = PickUpOptionsType.Delivery.value,
            couponCode = "FRIET8",
            couponDetail = CouponResult(id = 5, code = "FRIET8", discount = 8.0)
        )
        val vm = HomeTabCartVM(repository, AppModule.provideCartManager(context, repository), context)
        runBlocking { repository.addToCart(cart) }
        vm.startCartFlow()
        assertTrue(AppHost.idleUntil { vm.stateValue.productPrice == 26.5 })
        // 26.5 less 6.5 is below the free-delivery 25.0, so the 2.5 delivery cost is charged.
        with(vm.stateValue) {
            assertEquals(6.5, couponDiscount)
            assertEquals(2.5, deliverFee)
            assertEquals(22.5, totalFee)
            assertEquals(15.0, minDeliveryPrice)
            assertEquals(25.0, freeDeliveryPrice)
        }

        // Without the coupon the cart reaches the free-delivery amount.
        runBlocking { repository.addToCart(cart.copy(couponCode = null, couponDetail = null)) }
        assertTrue(AppHost.idleUntil { vm.stateValue.couponDiscount == 0.0 })
        with(vm.stateValue) {
            assertEquals(0.0, deliverFee)
            assertEquals(26.5, totalFee)
        }
        assertEquals(2, vm.cartDetailLiveData.value?.cartItems?.size)
    }
}
