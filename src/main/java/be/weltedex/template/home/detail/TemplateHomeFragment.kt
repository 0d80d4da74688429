/*
 * Drives a restaurant's home screen in a template app. The screen has a horizontal row of shortcut
 * items, an auto-sliding photo gallery, the restaurant's title and address, a holiday banner, an
 * inbox badge and order buttons. TemplateHomeVM produces TemplateHomeState, and render turns it
 * into view visibility and adapter data, while MainActivityViewModel supplies the notification
 * count and the cart. Shortcut taps go through navigateByMetaKey to a navigation destination, the
 * host's IHomeNavigation, a web view or a share sheet. Picking another restaurant comes back as a
 * fragment result, which checks the cart, may ask for confirmation, then resets the restaurant and
 * reloads the theme.
 */
package be.weltedex.template.home.detail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.base.IActivityConnector
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.progressBackgroundTint
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.response.GalleryResponse
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.isGroupOpeningEnable
import be.weltedex.data.model.response.meta.Meta
import be.weltedex.data.model.response.meta.getName
import be.weltedex.data.model.response.workspace.WorkSpaceTemplateSetting
import be.weltedex.databinding.TemplateHomeFragmentBinding
import be.weltedex.extensions.openMap
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.logout.ConfirmBottomFragment
import be.weltedex.feature.logout.SimpleConfirmBottomListener
import be.weltedex.feature.product.info.RestaurantInfoSheet
import be.weltedex.feature.webview.AgentWebViewActivity
import be.weltedex.group.groupSelecting.GroupSelectingFragment
import be.weltedex.template.home.adapter.HomeTemplateAdapter
import be.weltedex.template.home.adapter.HomeTemplateGalleryAdapter
import be.weltedex.template.job.JobsFragment
import be.weltedex.template.utils.isAppGroup
import be.weltedex.template.utils.mixColor
import be.weltedex.ui.MainActivity
import be.weltedex.ui.MainActivityViewModel
import be.weltedex.widget.recyclerView.PreloadLayoutManager
import coil.load
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt entry point so its view models can be injected; initViews, observeVM, render and
 * layoutColorChange below override hooks of BaseFragmentState.
 */
@AndroidEntryPoint
class TemplateHomeFragment :
    BaseFragmentState<TemplateHomeState, TemplateHomeVM, TemplateHomeFragmentBinding>(R.layout.template_home_fragment) {

    /**
     * Set in onAttach only when the host implements IActivityConnector; used to reset liked
     * products after a restaurant switch, and left null otherwise, which turns those calls into
     * no-ops.
     */
    var _activityConnector: IActivityConnector? = null

    /**
     * Host activity, read for its isDismissed flag so a closed tooltip is not shown again by
     * render; when the host is not MainActivity this stays null and render never shows the
     * tooltip.
     */
    private var _mainActivity: MainActivity? = null

    /**
     * Navigation callbacks into the host; cleared in onDestroy, after which navigation taps do
     * nothing.
     */
    private var _iNavigation: IHomeNavigation? = null

    /**
     * The running auto-slide coroutine, kept so that a new start cancels the old loop and
     * onDestroyView can stop it before the binding goes away.
     */
    private var jobIndicator: Job? = null

    /**
     * Recycled view pool handed to the shortcut list, created on first access.
     */
    private val _viewPool by lazy { RecyclerView.RecycledViewPool() }

    /**
     * Adapter for the shortcut row; a click looks up the item at the clicked position and routes
     * it through navigateByMetaKey, and Meta.diff lets setDiffNewData apply updates as item diffs.
     */
    internal val metaAdapter: HomeTemplateAdapter by lazy {
        HomeTemplateAdapter()
            .apply {
                setDiffCallback(Meta.diff)
                setOnItemClickListener { _, _, position ->
                    navigateByMetaKey(getItem(position))
                }
            }
    }

    /**
     * Adapter for the photo gallery pager, diffed with GalleryResponse.diff.
     */
    private val galleriesAdapter: HomeTemplateGalleryAdapter by lazy {
        HomeTemplateGalleryAdapter()
            .apply {
                setDiffCallback(GalleryResponse.diff)
                setOnItemClickListener { _, _, _ ->

                }
            }
    }

    /**
     * Scoped to the activity through requireActivity, so the inbox count and cart it exposes are
     * the same instance other screens of that activity use.
     */
    private val mainVM: MainActivityViewModel by viewModels({ requireActivity() })

    /**
     * Page change callback registered on the gallery pager in render.
     */
    private val loadBadgeBackground = object : ViewPager2.OnPageChangeCallback() {}

    override val viewModel: TemplateHomeVM by viewModels()

    override val binding: TemplateHomeFragmentBinding by viewBinding(TemplateHomeFragmentBinding::bind)

    /**
     * Each interface check is independent, so one host activity can fill all three fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IHomeNavigation)
            _iNavigation = context
        if (context is IActivityConnector)
            _activityConnector = context
        if (context is MainActivity)
            _mainActivity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives the restaurant picked on the change-template screen. Nothing happens when no
        // restaurant is loaded yet or the picked id equals the current one. Otherwise the cart is
        // checked first: with items in it the user must confirm, without items the restaurant is
        // reset at once. Bundle.getLong gives 0 when the id is missing, which counts as a
        // different id.
        setFragmentResultListener(TEMPLATE_HOME_RESULT) { _, bundle ->
            val currentRestaurantId = viewModel.currentRestaurant?.id ?: return@setFragmentResultListener
            val newRestaurantId = bundle.getLong(TEMPLATE_SELECT_RESTAURANT_ID)
            val bundleRestaurant = bundle.getParcelable<Restaurant>(TEMPLATE_SELECT_RESTAURANT)
            val bundleRestaurantSetting =
                bundle.getParcelable<WorkSpaceTemplateSetting>(TEMPLATE_SELECT_RESTAURANT_SETTING)
            if (currentRestaurantId != newRestaurantId) {
                viewModel.checkItemInCart {
                    if (it) {
                        confirmChangeTemplate(bundleRestaurant, bundleRestaurantSetting)
                        return@checkItemInCart
                    }
                    // After the reset the theme is reloaded, liked products are reset on the host,
                    // and null goes to the meta adapter so the old restaurant's shortcuts are
                    // dropped until new metas arrive in render.
                    viewModel.resetRestaurant(bundleRestaurant, bundleRestaurantSetting) {
                        loadingTheme()
                        _activityConnector?.resetLikeProduct()
                        metaAdapter.setDiffNewData(null)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads notifications on every resume, which feeds the inbox badge observed in
        // observeVM.
        mainVM.loadNotifications()
    }

    override fun initViews() {
        setupFakeStatusBar(binding.fakeStatusBar)
        // The change-template button is only shown when isAppGroup is true.
        binding.homeTemplateDirection.setVisibility(isAppGroup())
        binding.homeTemplateMetaList.adapter = metaAdapter
        binding.homeTemplateMetaList.setHasFixedSize(true)
        binding.homeTemplateMetaList.setRecycledViewPool(_viewPool)
        // Horizontal layout that asks for up to 20 items to be prefetched, used with the fixed
        // size and shared pool set above.
        binding.homeTemplateMetaList.layoutManager = PreloadLayoutManager(requireContext()).apply {
            reverseLayout = false
            initialPrefetchItemCount = 20
            orientation = RecyclerView.HORIZONTAL
        }
        binding.homeTemplateGalleries.adapter = galleriesAdapter
        binding.homeTemplateBtnHistory.setOnClickListener {
            openOrderHistory()
        }
        binding.homeTemplateBtnStartOrder.setOnClickListener {
            _iNavigation?.openTabSearch()
        }
        binding.homeTemplateBtnInbox.setOnClickListener {
            navigate(R.id.tabHomeTemplateInbox)
        }
        // Opens the info sheet only once restaurant details are loaded; a missing opening-hour
        // setting is passed as an empty value through orEmpty.
        binding.homeTemplateBtnInfo.setOnClickListener {
            val restaurant = viewModel.stateValue.restaurantDetail
            val groupSetting = viewModel.stateValue.openingHourSetting
            if (restaurant != null) {
                val lat = restaurant.lat
                val lng = restaurant.lng
                navigate(
                    id = R.id.tabHomeTemplateRestaurantInfoBottom,
                    args = RestaurantInfoSheet.withArguments(
                        restaurant.id, lat, lng, groupSetting.orEmpty(), restaurant.isGroupOpeningEnable()
                    )
                )
            }
        }
        binding.homeTemplateDirection.setOnClickListener {
            changeTemplate()
        }
        // Closing the tooltip marks it dismissed on the activity and hides both its views, so
        // later renders do not bring it back.
        binding.homeTemplateTooltipText.onCloseClick = {
            _mainActivity?.isDismissed = true
            binding.tooltipBackground.gone()
            binding.homeTemplateTooltipText.gone()
        }
        // A touch on the tooltip backdrop dismisses it the same way; when the listener reports
        // true, the change-template screen is opened first.
        binding.tooltipBackground.onFocusTouchListener = {
            if (it) {
                changeTemplate()
            }
            _mainActivity?.isDismissed = true
            binding.tooltipBackground.gone()
            binding.homeTemplateTooltipText.gone()
        }
        binding.tabHomeRefresh.setOnRefreshListener {
            // Reloads details with pullToRefresh set; render stops the spinner once the state is
            // neither loading nor refreshing.
            lifecycleScope.launch { viewModel.loadRestaurantDetail(pullToRefresh = true) }
        }
    }

    /**
     * Opens restaurant selection with selectingFor = 1; the choice returns through the
     * TEMPLATE_HOME_RESULT listener registered in onCreate.
     */
    private fun changeTemplate() {
        navigate(
            id = R.id.homeChangeTemplate,
            args = GroupSelectingFragment.withArguments(selectingFor = 1)
        )
    }

    /**
     * Asks before switching restaurant while the cart has items. The bundle keys set the sheet's
     * title, message and button labels; the button labelled as emptying the cart fills the cancel
     * slot, and only the cancel callback performs the reset, so the other button keeps the current
     * restaurant.
     */
    internal fun confirmChangeTemplate(
        selectedRestaurant: Restaurant?,
        selectedRestaurantSetting: WorkSpaceTemplateSetting?
    ) {
        ConfirmBottomFragment()
            .apply {
                arguments = Bundle().also {
                    it.putString(
                        "confirm.title",
                        this@TemplateHomeFragment.getString(R.string.group_selecting_change_location_title)
                    )
                    it.putString(
                        "confirm.destination",
                        this@TemplateHomeFragment.getString(R.string.group_selecting_change_location_still_items)
                    )
                    it.putString(
                        "confirm.accept_button_title",
                        this@TemplateHomeFragment.getString(R.string.text_no_cancel)
                    )
                    it.putString(
                        "confirm.cancel_button_title",
                        this@TemplateHomeFragment.getString(R.string.text_yes_empty_cart)
                    )
                }
            }
            .setOnClickListener(object : SimpleConfirmBottomListener() {
                override fun cancel() {
                    viewModel.resetRestaurant(
                        selectedRestaurant,
                        selectedRestaurantSetting
                    ) {
                        // Same follow-up as the direct reset in the result listener: reload the
                        // theme, reset liked products, drop the old shortcuts.
                        loadingTheme()
                        _activityConnector?.resetLikeProduct()
                        metaAdapter.setDiffNewData(null)
                    }
                }
            })
            .show(childFragmentManager, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        _iNavigation = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The slide loop runs in the fragment's lifecycleScope, which outlives the view, so it is
        // cancelled here to keep it from touching the destroyed binding.
        jobIndicator?.cancel()
        jobIndicator = null
    }

    override fun observeVM() {
        // Messages from the view model are shown as snack bars on the root view.
        viewModel.message.observe(viewLifecycleOwner) {
            showSnackBar(binding.root, messageText = it)
        }
        mainVM
            .inboxCounting
            .observe(viewLifecycleOwner) { counting ->
                if (counting > 0) {
                    try {
                        if (counting >= 99) {
                            binding.textInboxNotify.text = "99+"
                        } else {
                            binding.textInboxNotify.text = counting.toString()
                        }
                        binding.textInboxNotify.visible()
                        binding.spaceBageNotity.visible()
                    } catch (e: Exception) {
                        LogUtils.e("cannot show notifications badge")
                    }
                } else {
                    binding.textInboxNotify.invisible()
                    binding.spaceBageNotity.invisible()
                }
            }
        mainVM
            .cartFlow
            .observe(viewLifecycleOwner) {
                // The button reads start order for a null or empty cart and continue order once
                // totalProduct is above zero.
                binding.homeTemplateBtnStartOrder.setText(
                    if ((it?.totalProduct() ?: 0) == 0) {
                        R.string.template_home_start_order
                    } else {
                        R.string.template_home_continue_order
                    }
                )
            }
    }

    override fun render(state: TemplateHomeState) {
        // While loading or pull-refreshing, only the loading view is updated and the rest is
        // skipped, so the refresh spinner keeps running and the old content stays until a settled
        // state arrives. The loading view follows isLoading, so a pull refresh shows the spinner
        // alone.
        if (state.isLoading || state.isPullToRefresh) {
            binding.loadingView.setInvisibility(!state.isLoading)
            return
        }
        binding.loadingView.invisible()
        binding.tabHomeRefresh.isRefreshing = false
        // A null metas list leaves the current shortcuts in place instead of clearing them.
        if (state.metas != null) {
            metaAdapter.setDiffNewData(
                state
                    .metas
                    .toMutableList()
            )
        }
        if (state.restaurantDetail != null) {
            binding.homeTemplateLogo.visible()
            binding.homeTemplateBtnStartOrder.visible()
            state
                .restaurantDetail
                .photo
                ?.let {
                    binding.homeTemplateLogo.load(it)
                }
            if (state.restaurantDetail.appGalleries != null) {
                galleriesAdapter.setDiffNewData(
                    state
                        .restaurantDetail
                        .appGalleries
                        .toMutableList()
                )
                // With more than one photo the indicator is bound to the pager, every page is kept
                // offscreen (4 photos give a limit of 4) and auto-slide starts; a single photo or
                // an empty list only hides the indicator.
                if (state.restaurantDetail.appGalleries.size > 1) {
                    binding.homeTemplateLogoIndicator.visible()
                    binding.homeTemplateLogoIndicator.setViewPager(binding.homeTemplateGalleries)
                    binding.homeTemplateGalleries.offscreenPageLimit = state.restaurantDetail.appGalleries.size
                    binding.homeTemplateGalleries.registerOnPageChangeCallback(loadBadgeBackground)
                    startAutoSlidePhoto()
                } else {
                    binding.homeTemplateLogoIndicator.invisible()
                }
            } else {
                // Without a gallery the slide loop is cancelled.
                binding.homeTemplateLogoIndicator.invisible()
                stopAutoSlidePhoto()
            }
            // The general settings' title and subtitle take priority over the restaurant's own
            // name and address.
            if (state
                    .restaurantDetail
                    .settingGenerals != null
            ) {
                binding.homeTemplateRestaurantName.text = state.restaurantDetail.settingGenerals.title
                binding.homeTemplateRestaurantAddress.text = state.restaurantDetail.settingGenerals.subtitle
            } else {
                binding.homeTemplateRestaurantName.text = state.restaurantDetail.name
                binding.homeTemplateRestaurantAddress.text = state.restaurantDetail.address
            }
            // The tooltip appears only when the state asks for it and the activity reports it not
            // yet dismissed; a null activity counts as dismissed here.
            if (state.isShowToolTip) {
                val isDismissed = _mainActivity?.isDismissed
                if (isDismissed == false) {
                    binding.tooltipBackground.visible()
                    binding.homeTemplateTooltipText.visible()
                }
            }
        } else {
            binding.homeTemplateLogo.invisible()
            binding.homeTemplateBtnStartOrder.invisible()
        }
        // The holiday banner and its message are shown only while holidayMessage is set.
        if (state.holidayMessage != null) {
            binding.productHoliday.visible()
            binding.productHolidayMessage.text = state.holidayMessage
        } else {
            binding.productHoliday.invisible()
        }
        // For logged-out users the inbox, history and badge views are set to gone, so the layout
        // closes over them.
        if (state.isLogin) {
            binding.spaceBageNotity.visible()
            binding.homeTemplateBtnInbox.visible()
            binding.homeTemplateBtnHistory.visible()
        } else {
            binding.textInboxNotify.gone()
            binding.spaceBageNotity.gone()
            binding.homeTemplateBtnInbox.gone()
            binding.homeTemplateBtnHistory.gone()
        }
    }

    /**
     * Mixes the template and group colours; when mixColor gives null nothing is recoloured and
     * null is returned. Otherwise the refresh spinner, the loading view and the shortcuts take the
     * mixed colour, and the order button follows the stored theme mode: 1 gives white text on the
     * mixed colour, 2 the mixed colour on white, 3 the mixed colour on dark grey. Any other stored
     * mode leaves the button as it was. The mixed colour is returned.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? =
        requireContext().mixColor(templateColor, groupColor)
            .let {
                if (it == null) return@let null
                binding.tabHomeRefresh.setColorSchemeColors(it)
                binding.loadingView.progressBackgroundTint(it)
                metaAdapter.updateColor(it)
                when (SPUtils.getInstance().getInt("template.theme.mode")) {
                    1 -> {
                        binding.homeTemplateBtnStartOrder.setTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(requireContext(), R.color.white)
                            )
                        )
                        binding.homeTemplateBtnStartOrder.backgroundTint(it)
                    }

                    2 -> {
                        val bgColor = ContextCompat.getColor(requireContext(), R.color.white)
                        binding.homeTemplateBtnStartOrder.backgroundTint(bgColor)
                        binding.homeTemplateBtnStartOrder.setTextColor(ColorStateList.valueOf(it))
                    }

                    3 -> {
                        val bgColor = ContextCompat.getColor(requireContext(), R.color.grey_800_dark_mode)
                        binding.homeTemplateBtnStartOrder.backgroundTint(bgColor)
                        binding.homeTemplateBtnStartOrder.setTextColor(ColorStateList.valueOf(it))
                    }
                }
                it
            }

    /**
     * Cancels any earlier loop so only one runs. Every 3 seconds it moves the pager forward one
     * page and wraps from the last page back to 0, so with 3 photos the order is 0, 1, 2, 0.
     * Errors while moving are logged and the loop goes on; it ends only when cancelled.
     */
    private fun startAutoSlidePhoto() {
        jobIndicator?.cancel()
        jobIndicator = lifecycleScope.launch {
            delay(3_000)
            while (true) {
                try {
                    binding.homeTemplateGalleries
                        .apply {
                            currentItem = if (currentItem < galleriesAdapter.itemCount - 1) {
                                currentItem + 1
                            } else {
                                0
                            }
                        }
                } catch (e: Exception) {
                    LogUtils.e("Loading template home failed because:", e)
                }
                delay(3_000)
            }
        }
    }

    /**
     * Cancels the loop; jobIndicator keeps the cancelled job until the next start or
     * onDestroyView.
     */
    private fun stopAutoSlidePhoto() {
        jobIndicator?.cancel()
    }

    /**
     * Routes a shortcut by its key; "reserve", "reviews" and any unknown key open the meta's URL
     * in the web view, so new keys fall back to web content.
     */
    internal fun navigateByMetaKey(meta: Meta) {
        when (meta.key) {
            "menu" -> openRestaurantDetail()
            "account" -> openTabProfile()
            "reserve" -> openWebView(meta)
            "share" -> shareAppTemplate(meta)
            "reviews" -> openWebView(meta)
            "route" -> openGoogleMap()
            "jobs" -> openJobsScreen(meta)
            "recent" -> openOrderHistory()
            "favorites" -> openRestaurantDetailWithFavorite()
            "loyalty" -> openTabLoyalty()
            else -> {
                openWebView(meta)
            }
        }
    }

    /**
     * Favorites need a login: logged-in users open product detail with the flag true, others go to
     * the login screen with argument 1, as order history does.
     */
    private fun openRestaurantDetailWithFavorite() {
        if (viewModel.stateValue.isLogin) {
            _iNavigation?.openTabProductDetail(true)
            return
        }
        _iNavigation?.openLoginScreen(1)
    }

    private fun openRestaurantDetail() {
        _iNavigation?.openTabProductDetail(false)
    }

    /**
     * Passes the meta's URL and name to the web view activity, using a fixed fallback URL when url
     * is null; the slide-up transition is applied after the activity is started.
     */
    private fun openWebView(meta: Meta?) {
        meta ?: return
        Intent(
            requireContext(),
            AgentWebViewActivity::class.java
        )
            .apply {
                bundleOf(
                    "webview.url" to (meta.url ?: "http://webview.example"),
                    "webview.title" to meta.getName()
                ).also {
                    putExtras(it)
                }
            }.also {
                startActivity(it)
            }
        requireActivity().overridePendingTransition(R.anim.slide_up, R.anim.fade_out)
    }

    /**
     * Does nothing unless details are loaded and have a location; the map opens at that location,
     * labelled with the address.
     */
    private fun openGoogleMap() {
        if (viewModel.getRestaurantDetail() == null)
            return
        if (!viewModel.getRestaurantDetail()!!.isExistLocation())
            return
        val location = viewModel.getRestaurantDetail()!!.getLocation()
        location.openMap(requireContext(), viewModel.getRestaurantDetail()!!.address)
    }

    private fun openTabProfile() {
        _iNavigation?.openTabProfile()
    }

    /**
     * History is shown only to logged-in users; others get the login screen.
     */
    private fun openOrderHistory() {
        if (viewModel.stateValue.isLogin) {
            navigate(
                id = R.id.tabHomeTemplateHistory
            )
            return
        }
        _iNavigation?.openLoginScreen(1)
    }

    private fun openTabLoyalty() {
        _iNavigation?.openTabLoyalty()
    }

    /**
     * Shares text built from the meta description followed by a fixed store link. The meta title,
     * or else the app name, becomes the subject, and the title, or else a fixed text, becomes the
     * chooser title. Any exception here is logged, not thrown.
     */
    private fun shareAppTemplate(meta: Meta?) {
        meta ?: return
        try {
            " https://play.google.com/store/apps/details?id=com.example.orderapp"
                .let { appLink ->
                    val description = "${meta.description}$appLink"
                    Intent(Intent.ACTION_SEND)
                        .apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, meta.title ?: getString(R.string.app_name))
                            putExtra(Intent.EXTRA_TEXT, description)
                        }.also {
                            startActivity(Intent.createChooser(it, meta.title ?: "choose one"))
                        }
                }
        } catch (e: Exception) {
            LogUtils.e(
                "can not share this links ${" https://play.google.com/store/apps/details?id=com.example.orderapp"}",
                e
            )
        }
    }

    /**
     * Opens the jobs list with the meta passed through JobsFragment.withArgs.
     */
    private fun openJobsScreen(meta: Meta) {
        navigate(
            R.id.jobsFragment,
            args = JobsFragment.withArgs(meta)
        )
    }

    /**
     * Keys for the restaurant-selection result: the result key the listener in onCreate registers
     * under, and the bundle keys for the picked restaurant, its template setting and its id.
     */
    companion object {
        const val TEMPLATE_HOME_RELOAD = "templateHomeReload"
        const val TEMPLATE_HOME_RESULT = "templateHomeResult"
        const val TEMPLATE_SELECT_RESTAURANT = "templateRestaurantResult"
        const val TEMPLATE_SELECT_RESTAURANT_SETTING = "templateSelectRestaurantSetting"
        const val TEMPLATE_SELECT_RESTAURANT_ID = "templateSelectRestaurantId"

        /**
         * Creates the fragment without arguments.
         */
        fun newInstance() = TemplateHomeFragment()
    }
}
