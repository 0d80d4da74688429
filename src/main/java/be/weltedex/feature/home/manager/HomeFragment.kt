/*
 * Hosts the five bottom-navigation tabs of the home screen in a paging-disabled ViewPager and
 * keeps the selected page, the bottom bar's visibility and the activity's selected navigation item
 * in step. The current tab index lives in _currentTab, which bottom-navigation clicks, fragment
 * results from sibling and child screens, and the pager's page-change listener all write. Tab data
 * such as the picked place, the confirm-delivery flag and the pick-up option goes into HomeVM,
 * which is scoped to the activity and so is shared with the tab fragments. onCreate builds the
 * adapter before initViews wires the pager to it.
 */
package be.weltedex.feature.home.manager

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import be.weltedex.R
import be.weltedex.base.BaseFragment
import be.weltedex.base.IActivityConnector
import be.weltedex.coreSDK.base.ViewPagerAdapter
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.databinding.HomeFragmentBinding
import be.weltedex.feature.home.tabAccount.HomeTabProfileManagerFragment
import be.weltedex.feature.home.tabCart.manager.HomeTabCartFragment
import be.weltedex.feature.home.tabHome.HomeTabManagerFragment
import be.weltedex.feature.home.tabLoyalty.HomeTabLoyaltyManager
import be.weltedex.feature.home.tabSearch.HomeTabSearchFragmentManager
import be.weltedex.feature.homeSearch.SearchFromType
import be.weltedex.template.home.manager.HomeTemplateFragmentManager
import be.weltedex.template.loyalty.manager.TemplateLoyaltyFragmentManager
import be.weltedex.template.product.manager.TemplateProductFragmentManager
import be.weltedex.template.utils.isAppGeneral
import be.weltedex.template.utils.mixColor
import be.weltedex.ui.MainActivity
import be.weltedex.ui.MainActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment<HomeFragmentBinding>(R.layout.home_fragment) {
    companion object {
        /**
         * Tab indices 0 to 4; they must follow the order of the addFragment calls in onCreate,
         * because they are used directly as pager positions.
         */
        const val TAB_HOME = 0
        const val TAB_SEARCH = TAB_HOME + 1
        const val TAB_CART = TAB_SEARCH + 1
        const val TAB_LOYALTY = TAB_CART + 1
        const val TAB_ACCOUNT = TAB_LOYALTY + 1

        const val RESULT_LISTEN_KEY = "HOME_FRAGMENT"

        const val ACTION_SWITCH_TAB = "ACTIONS.SWITCH_TAB"
    }

    override val binding: HomeFragmentBinding by viewBinding(HomeFragmentBinding::bind)

    /**
     * Both view models are scoped to the activity, so the tab fragments and MainActivity see the
     * same instances and state.
     */
    private val mainVM: MainActivityViewModel by viewModels({ requireActivity() })
    private val viewModel: HomeVM by viewModels({ requireActivity() })

    private var activityConnector: IActivityConnector? = null

    private var _currentTab: Int = TAB_HOME
    private lateinit var tabViewAdapter: ViewPagerAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The connector is kept only when the host activity implements the interface; otherwise
        // the page-change listener's bar updates do nothing.
        if (context is IActivityConnector) {
            activityConnector = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /** Result Listener - Search Location */
        setFragmentResultListener("search_location_key") { _, bundle ->
            when(bundle.getSerializable("searchFrom") as? SearchFromType) {
                // Only results sent from the home search are handled here. A missing place, or any
                // other SearchFromType, leaves the tab unchanged.
                SearchFromType.HOME -> {
                    val place = bundle.getParcelable<PlaceAutocomplete>("place_address")
                    if (place != null) {
                        viewModel.updateSearchPlace(place)

                        // Results reach this listener only once the fragment is at least STARTED,
                        // so the pager is jumped to the search tab without animation, and only
                        // when it is not already there.
                        if (_currentTab != TAB_SEARCH) {
                            _currentTab = TAB_SEARCH
                            binding.homeViewPager.setCurrentItem(_currentTab, false)
                        }
                    }
                }
                else -> {}
            }
        }

        /** Result Listener - Confirm ordered */
        setFragmentResultListener("shopCart") { _, bundle ->
            if (!bundle.containsKey("shopCart")) return@setFragmentResultListener
            // The cart result needs only the key to be present; its value is not read.
            viewModel.updateShowConfirmDelivery(true)
        }

        /** Init TabViewAdapter */
        tabViewAdapter = ViewPagerAdapter(childFragmentManager).apply {
            /** Bottom navigation tabs */
            // The marketplace (isAppGeneral) has its own home, restaurant search and loyalty list.
            addFragment(if (isAppGeneral()) HomeTabManagerFragment.newInstance() else HomeTemplateFragmentManager.newInstance())
            // The index of each addFragment call is its tab position: home, search, cart, loyalty,
            // account.
            addFragment(if (isAppGeneral()) HomeTabSearchFragmentManager.newInstance() else TemplateProductFragmentManager.newInstance())
            addFragment(HomeTabCartFragment.newInstance())
            addFragment(if (isAppGeneral()) HomeTabLoyaltyManager.newInstance() else TemplateLoyaltyFragmentManager.newInstance())
            addFragment(HomeTabProfileManagerFragment.newInstance())
        }

        // A fresh instance always starts on the home tab, and the activity's navigation bar is
        // told so.
        if (requireActivity() is MainActivity) {
            _currentTab = TAB_HOME
            (requireActivity() as MainActivity).updateTabBottomNavigation(TAB_HOME)
        }

        /** Watch requests to open a restaurant from the current tab */
        lifecycleScope.launchWhenResumed {
            // A new observer is registered for each view the fragment creates, tied to that view's
            // lifecycle. A null owner, once the view is destroyed, registers nothing.
            viewLifecycleOwnerLiveData.observe(this@HomeFragment) { owner ->
                mainVM.openRestaurantScreenLiveData.observe(owner ?: return@observe) {
                    val lastComeFrom = mainVM.lastPrevious?.lastComeFrom
                    val restaurantId = mainVM.lastPrevious?.restaurantId

                    // The request goes only to the tab now shown. lastComeFrom 0 needs the
                    // marketplace home tab and 1 needs the marketplace search tab. With any other
                    // pairing, or a value other than true, nothing opens.
                    val currentVisibleTab = tabViewAdapter.getItem(_currentTab)
                    if (it == true) {
                        if (lastComeFrom == 0 && currentVisibleTab is HomeTabManagerFragment) {
                            currentVisibleTab.openRestaurant(restaurantId)
                        } else if (lastComeFrom == 1 && currentVisibleTab is HomeTabSearchFragmentManager) {
                            currentVisibleTab.openRestaurant(restaurantId)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? MainActivity)?.apply {
            /** Update status visible of Bottom Navigation Bar */
            val isShowing = (mainVM.isLogin && _currentTab == TAB_LOYALTY) || _currentTab != 0
            this.visibleBottomBar(isShowing)
        }
    }

    override fun initViews() {
        setupView()
        setupFragmentResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityConnector = null
    }

    /**
     * Function init
     * */
    private fun setupView() {
        binding.homeViewPager.apply {
            setCurrentItem(_currentTab)
            // Swiping is turned off, so pages change only through setCurrentItem calls from
            // navigation, results or scrollToTop.
            setPagingEnabled(false)
            this.isNestedScrollingEnabled = true

            // Keeping all five pages (the adapter's count) alive keeps each tab's own back stack
            // and state when switching tabs.
            this.offscreenPageLimit = tabViewAdapter.count

            this.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // This listener is where smooth switches from child SwitchTab results update
                    // _currentTab, the bar's visibility and the selected navigation item.
                    _currentTab = position
                    /** Update status visible of Bottom Navigation Bar */
                    val isShowing = (mainVM.isLogin && _currentTab == TAB_LOYALTY) || _currentTab != 0
                    activityConnector?.visibleBottomBar(isShowing)
                    /** Sync selected tab of Bottom Navigation Bar */
                    activityConnector?.updateTabBottomNavigation(_currentTab)
                }
            })
        }

        // The adapter is set only after a 250 ms wait; the assignment runs back on the main
        // dispatcher, and page changes before then have no pages to show, so the tab chosen
        // meanwhile (a place picked in the home search) is shown once the pages are there.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                delay(250)
            }
            binding.homeViewPager.adapter = tabViewAdapter
            binding.homeViewPager.setCurrentItem(_currentTab, false)
        }
    }

    private fun setupFragmentResult() {
        // Child fragments post a bundle under RESULT_LISTEN_KEY holding a HomeFragmentActions
        // under ACTION_SWITCH_TAB. The listener is tied to the view lifecycle, so it is set again
        // on each initViews.
        childFragmentManager.setFragmentResultListener(RESULT_LISTEN_KEY, viewLifecycleOwner) { _, bundle ->
            if (bundle.containsKey(ACTION_SWITCH_TAB)) {
                when (val action = bundle.getSerializable(ACTION_SWITCH_TAB) as HomeFragmentActions) {
                    is HomeFragmentActions.SwitchTab -> {
                        // This switch is animated, unlike the other tab switches.
                        binding.homeViewPager.setCurrentItem(action.tabIndex)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Event handle
     * */
    fun onBottomNavigationListener(item: MenuItem) {
        // Any menu id not listed here, including the home item, maps to TAB_HOME.
        val nextTab = when (item.itemId) {
            R.id.main_account -> TAB_ACCOUNT
            R.id.main_customer_card -> TAB_LOYALTY
            R.id.main_search -> TAB_SEARCH
            R.id.main_shopping_cart -> TAB_CART
            else -> TAB_HOME
        }
        // Picking the tab already shown does nothing here. A reselected home item is handled by
        // scrollToTop instead.
        if (nextTab != _currentTab) {
            _currentTab = nextTab
            binding.homeViewPager.setCurrentItem(_currentTab, false)
        }
    }

    /**
     * The home item picked again from another tab (MainActivity): back to the first page, the
     * restaurant's home. Before the view exists only the tab to show is kept.
     */
    fun scrollToTop() {
        _currentTab = TAB_HOME
        if (view != null) binding.homeViewPager.setCurrentItem(TAB_HOME, false)
    }

    /**
     * Reloads the unread inbox count that the home page's badge shows.
     */
    fun registerInboxBadgeCounter() {
        mainVM.loadNotifications()
    }

    fun handleOpenSearchRestaurantFromTabMain() {
        // This only sets the pick-up flag in the shared HomeVM. Changing the tab is left to the
        // caller.
        viewModel.updatePickUpOption(true)
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // The template and group colours are blended by the mixColor extension using this
        // fragment's context, and either may be null.
        return requireContext().mixColor(templateColor, groupColor)
    }
}
