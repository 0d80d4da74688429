package be.weltedex.feature.home.tabLoyalty

import be.weltedex.R
import be.weltedex.feature.homeHistory.pastOrder
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.json
import be.weltedex.stub.backend.long
import be.weltedex.stub.backend.loyaltyCard
import be.weltedex.stub.backend.num
import be.weltedex.stub.backend.obj
import be.weltedex.stub.backend.objects
import be.weltedex.stub.backend.pendingRedeem
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The loyalty jobs of the restaurant (its loyalty extra is on) from the app's start, logged in,
 * against the stand-in backend: the card with its points and rewards, and redeeming a reward (a
 * discount for the cart, a physical one with its proof, one redeemed or expired meanwhile refused).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"], qualifiers = "w411dp-h914dp")
class LoyaltyJobsTest {
    private lateinit var backend: BackendServer
    private val host = AppHost()

    @Before
    fun setUp() {
        backend = AppHost.startBackend()
    }

    @After
    fun tearDown() {
        host.close()
        AppHost.stopBackend(backend)
    }

    private fun shows(vararg texts: String) =
        assertTrue(host.texts().toString(), host.idleUntil { host.texts().containsAll(texts.toList()) })

    /** The user's card at the restaurant, with [points] (or as it stands). */
    private fun card(points: Double? = null) = synchronized(backend.store) {
        backend.store.loyaltyCard(backend.store.workspace(1), backend.store.users.first())!!
            .also { card -> points?.let { card["point"] = json(it) } }
    }

    /** The user redeems the reward [rewardId] elsewhere (on another phone), through the stand-in's route. */
    private fun redeemElsewhere(rewardId: Long) {
        val token = synchronized(backend.store) { backend.store.issueToken(1) }
        val call = URL("${backend.apiUrl}loyalties/$rewardId/redeem?workspace_id=1").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(200, call.responseCode)
    }

    /** The restaurant's reward [rewardId] ends at [end]: its expire_date in the stand-in's store. */
    private fun expire(rewardId: Long, end: LocalDateTime) = synchronized(backend.store) {
        @Suppress("UNCHECKED_CAST")
        val workspaces = backend.store.workspaces as MutableList<JsonObject>
        val ws = backend.store.workspace(1)
        val loyalty = ws.obj("_loyalty")!!
        val rewards = loyalty.objects("rewards").map { if (it.long("id") == rewardId) JsonObject(it + ("expire_date" to json(end))) else it }
        workspaces[workspaces.indexOf(ws)] = JsonObject(ws + ("_loyalty" to JsonObject(loyalty + ("rewards" to json(rewards)))))
    }

    /** Logged in, home's "loyalty" tile opens the card. */
    private fun openCard() {
        host.startLoggedIn()
        assertTrue(host.tapText("LOYALTY"))
        assertTrue(host.idleUntil { "LoyaltyDetail" in host.screens() })
    }

    private fun selectTab(item: Int) {
        host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = item
    }

    /** The card shows the points on the programme's scale and the reward the user can get, with its price in credits. */
    @Test
    fun loyaltyCardWithPointsAndRewards() {
        card(points = 50.0)
        openCard()
        shows("Frituur Weltedex", "50/50", "€ 5 korting", "€5.00 discount", "50 credits", "Redeem")
    }

    /** A redeemed discount reward costs its credits and waits for the next order: back in the app later, the cart offers it. */
    @Test
    fun redeemADiscountRewardForTheCart() {
        card(points = 60.0)
        val code = backend.pastOrder(2, 3, 6)
        openCard()
        shows("60/50", "Redeem")
        assertTrue(host.tap("btnLoyaltyGetCoupon"))
        shows("The reward will be applied to your next order.", "10/50", "Already redeemed")
        assertEquals(1L, synchronized(backend.store) { backend.store.pendingRedeem(card())?.num("reward_level_id")?.toLong() })

        selectTab(R.id.main_home)
        assertTrue(host.tapText("RECENT"))
        shows("#$code - Pick up")
        assertTrue(host.tapText("#$code - Pick up"))
        shows("Order again")
        assertTrue(host.tap("btnOrderAgain"))
        assertTrue(host.idleUntil { "TabOneShopBagFragment" in host.screens() })

        host.leaveAndComeBack()
        selectTab(R.id.main_shopping_cart)
        shows("Use your loyalty reward")
    }

    /** With the discount redeemed earlier, the user picks the physical reward's step and redeems it: a sheet shows today's date and his e-mail as proof. */
    @Test
    fun redeemAPhysicalRewardShowsItsProof() {
        card(points = 90.0)
        redeemElsewhere(1)
        openCard()
        shows("40/50", "€ 5 korting", "Already redeemed")

        assertTrue(host.tapText("2"))
        shows("Gratis frisdrank", "Redeem")
        assertTrue(host.tap("btnLoyaltyGetCoupon"))
        shows(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " - jan@weltedex.example")
        assertEquals(10.0, card().num("point"))
    }

    /**
     * A reward redeemed meanwhile on another phone is refused: the card shows the restaurant's message and takes no
     * credits. One that expires before the user taps it is refused too: a sheet says so until he confirms it.
     */
    @Test
    fun aRewardRedeemedOrExpiredMeanwhileShowsItsError() {
        card(points = 110.0)
        openCard()
        shows("110/50", "Redeem")

        redeemElsewhere(1)
        assertTrue(host.tap("btnLoyaltyGetCoupon"))
        shows("You have redeemed a reward already; use it first.")
        assertEquals(60.0, card().num("point"))

        val end = LocalDateTime.now().minusMinutes(1)
        expire(1, end)
        assertTrue(host.tap("btnLoyaltyGetCoupon"))
        val expired = "The reward € 5 korting expired on ${end.toLocalDate()}."
        shows(expired, "Confirm")
        assertEquals(60.0, card().num("point"))
        assertTrue(host.tapText("Confirm"))
        assertTrue(host.idleUntil { expired !in host.texts() && "Redeem" in host.texts() })
    }
}
