/*
 * Runs the home search tab: an address field, a pick-up option selector, a sort/filter popup, a
 * debounced text search and a tabbed ViewPager with one page per result category under a
 * collapsing app bar. User actions only call HomeTabSearchVM update methods. Results come back
 * through render(state), which applies them to the views. Activity-scoped HomeVM feeds in the
 * chosen place and pick-up resets. _currentFragmentPosition is shared between the page listener,
 * render and doGetLocation, so the map button opens the restaurants of the category currently on
 * screen.
 */
package be.weltedex.feature.home.tabSearch.searchResultList

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.config.FilterOptionType
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.hasLocationPermission
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.smoothInVisible
import be.weltedex.coreSDK.extensions.smoothVisible
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.data.model.options.FilterOptions
import be.weltedex.data.model.options.PickUpOptions
import be.weltedex.databinding.HomeTabSearchFragmentBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.manager.HomeVM
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.feature.home.tabSearch.popup.HomeTabSearchPickUpPopup
import be.weltedex.feature.homeSearch.SearchFromType
import be.weltedex.template.utils.mixColor
import be.weltedex.ui.MainActivity
import be.weltedex.ui.MainActivityViewModel
import be.weltedex.widget.AppBarStateChangeListener
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.color.MaterialColors
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

@AndroidEntryPoint
class HomeTabSearchFragment :
  BaseFragmentState<HomeTabSearchState, HomeTabSearchVM, HomeTabSearchFragmentBinding>(R.layout.home_tab_search_fragment) {

  companion object {

    /**
     * Milliseconds typing must pause before afterTextChanged sends the keyword.
     */
    private const val AUTO_SEARCH_DELAY = 500L

    /**
     * Choices for the pick-up popup; selectPickUp and its popup compare these by key against the
     * state's selected option.
     */
    val pickUpOptions: List<PickUpOptions> = listOf(
      PickUpOptions(
        R.drawable.ic_takeaway,
        R.string.options_takeaway,
        PickUpOptionsType.TakeAway
      ),
      PickUpOptions(R.drawable.ic_delivers, R.string.text_delivery, PickUpOptionsType.Delivery),
      PickUpOptions(
        R.drawable.ic_group_order,
        R.string.options_group_orders,
        PickUpOptionsType.GroupOrder
      )
    )

    /**
     * Holds a single name option, which is both default and selected.
     */
    val GROUP_ORDERING: List<FilterOptions> = listOf(
      FilterOptions(
        R.string.filter_naam, isSelected = true, isDefault = true, key = FilterOptionType.Naam
      )
    )

    /**
     * Each list starts with its default entry, the only one marked selected.
     */
    val PICK_UP: List<FilterOptions> = listOf(
      FilterOptions(
        R.string.filter_afstand, isSelected = true, isDefault = true, key = FilterOptionType.Afstand
      ),
      FilterOptions(
        R.string.filter_min_wachttijd,
        key = FilterOptionType.MinWachttijd
      ),
      FilterOptions(
        R.string.filter_naam, key = FilterOptionType.Naam
      )
    )

    /**
     * Offers five sorts, a superset of the three keys in PICK_UP.
     */
    val DELIVERY: List<FilterOptions> = listOf(
      FilterOptions(
        R.string.filter_afstand, isSelected = true, isDefault = true, key = FilterOptionType.Afstand
      ),
      FilterOptions(
        R.string.filter_amount, key = FilterOptionType.Amount
      ),
      FilterOptions(
        R.string.filter_leveringskost,
        key = FilterOptionType.Leveringskost
      ),
      FilterOptions(
        R.string.filter_min_wachttijd,
        key = FilterOptionType.MinWachttijd
      ),
      FilterOptions(
        R.string.filter_naam, key = FilterOptionType.Naam
      )
    )

    fun newInstance() = HomeTabSearchFragment()
  }

  /**
   * Index of the visible category page, set by the page listener and reset to 0 whenever render
   * submits a non-empty list.
   */
  private var _currentFragmentPosition = 0

  /**
   * These notNull delegates throw if read before initViews assigns them, so the app-bar listener
   * must only be added after the colours are set, as it is below.
   */
  private var textColorExpand by Delegates.notNull<Int>()

  private var textColorCollapse by Delegates.notNull<Int>()

  private var backgroundExpand by Delegates.notNull<Int>()

  private var backgroundCollapse by Delegates.notNull<Int>()

  /**
   * Non-null only between onAttach and onDetach, and only when the host implements
   * IHomeNavigation; otherwise changeLocation does nothing.
   */
  private var _iNavigation: IHomeNavigation? = null
  /**
   * Read from the app bar on the first state callback, and read again while it is still 0.
   */
  private var _totalAppBarRange: Int = 0

  override fun onAttach(context: Context) {
    super.onAttach(context)

    if (context is IHomeNavigation) {
      _iNavigation = context
    }
  }

  /**
   * The no-argument Handler binds to the looper of the thread that first touches it, which is the
   * main thread here because text callbacks run there.
   */
  private val _handler: Handler by lazy {
    Handler()
  }

  /**
   * The last scheduled keyword search, kept so the next keystroke can cancel it.
   */
  private var _runnable: Runnable? = null

  override fun initViews() {
    textColorExpand = MaterialColors.getColor(
      binding.root, android.R.attr.textColor
    )
    textColorCollapse = ContextCompat.getColor(requireContext(), R.color.white)

    backgroundExpand = MaterialColors.getColor(
      binding.root, android.R.attr.colorBackground
    )
    backgroundCollapse = MaterialColors.getColor(
      binding.root, android.R.attr.colorPrimary
    )

    // Tapping the address field opens the separate search screen instead of editing inline.
    binding.tabSearchEdtSearch.setOnClickListener {
      changeLocation()
    }
    binding.tabSearchBtnFilter.setOnClickListener { doFilter() }
    binding.tabSearchBtnLocation.setOnClickListener { doGetLocation() }
    binding.tabSearchPickup.setOnClickListener { selectPickUp() }
    binding.tabSearchBtnSearch.setOnClickListener { showTextSearchBar() }
    binding.tabSearchCloseSearchText.setOnClickListener { closeTextSearchBar() }

    binding.tabSearchRestaurant.adapter = adapter
    // Keeps the pager out of the parent's saved-state pass, so pages are rebuilt only from the
    // state passed to render.
    binding.tabSearchRestaurant.setSaveFromParentEnabled(false)
    binding.tabSearchRestaurant.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
        _currentFragmentPosition = position
      }
    })

    // Tab titles come from the adapter's page titles.
    binding.tabSearchToolBar.setupWithViewPager(binding.tabSearchRestaurant)
    binding.tabSearchToolBar.setTabIndicatorFullWidth(false)
    binding.tabSearchAppBar.addOnOffsetChangedListener(
      object : AppBarStateChangeListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
          appBarLayout?.let {

            if (_totalAppBarRange == 0) {
              _totalAppBarRange = binding.tabSearchAppBar.totalScrollRange
            }

            // Collapsed uses white text and indicator on the primary colour. Expanded uses the
            // primary colour for the selected tab and indicator. Any other state leaves the
            // colours as they are.
            if (state == State.COLLAPSED) {
              binding.viewTabLayout.setBackgroundColor(backgroundCollapse)
              binding.tabSearchToolBar.setTabTextColors(textColorCollapse, textColorCollapse)
              binding.tabSearchToolBar.setSelectedTabIndicatorColor(textColorCollapse)

            } else if (state == State.EXPANDED) {
              binding.viewTabLayout.setBackgroundColor(backgroundExpand)
              binding.tabSearchToolBar.setTabTextColors(textColorExpand, backgroundCollapse)
              binding.tabSearchToolBar.setSelectedTabIndicatorColor(backgroundCollapse)
            }
          }
        }
      })

    // The keyboard's search action sends the keyword at once and returns true to consume the
    // event; other actions return false so default handling continues.
    binding.textSearch.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        binding.textSearch.text?.let { viewModel.updateKeyword(it.toString().trim()) }
        return@setOnEditorActionListener true
      }
      return@setOnEditorActionListener false
    }


    binding.textSearch.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

      }

      // Debounce: only search once typing has paused
      override fun afterTextChanged(s: Editable?) {
        // Typing "piz" and then "pizza" within 500 ms cancels the first runnable, so only "pizza"
        // is sent, 500 ms after the last keystroke.
        _runnable?.let { _handler.removeCallbacks(it) }
        val target = Runnable { s?.let { viewModel.updateKeyword(s.toString().trim()) } }

        _handler.postDelayed(target, AUTO_SEARCH_DELAY)
        _runnable = target
      }
    })
  }

  /**
   * Built on first access in initViews with the option key current at that moment; later option
   * changes reach it through updatePickUpOption in render.
   */
  private val adapter by lazy {
    SearchPageAdapter(
      childFragmentManager,
      viewModel.stateValue.optionsSelected.key
    )
  }


  /**
   * If any requested permission comes back denied, it asks again through requestPermission and
   * stops; only when every entry is granted does it start location updates.
   */
  private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> by lazy {
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranteds ->
      isGranteds.forEach {
        if (!it.value) {
          requestPermission()
          return@registerForActivityResult
        }
      }
      handlePermissionGranted()
    }
  }

  /**
   * These two are scoped to the activity, so they are shared with it and its other fragments,
   * while viewModel belongs to this fragment alone.
   */
  private val mainVM: MainActivityViewModel by viewModels({ requireActivity() })
  private val homeVM: HomeVM by viewModels({ requireActivity() })
  override val viewModel: HomeTabSearchVM by viewModels()
  override val binding: HomeTabSearchFragmentBinding by viewBinding(HomeTabSearchFragmentBinding::bind)

  override fun observeVM() {
    registerMessageObserver(viewModel.message)
    // Null places are ignored.
    homeVM.searchPlace.observe(viewLifecycleOwner) { item ->
      item?.let { viewModel.updateLocation(it) }
    }
    // A true flag resets this tab's option and filter, then reports back to homeVM.
    homeVM.pickUpOption.observe(viewLifecycleOwner) { canUpdate ->
      if (canUpdate) {
        viewModel.resetOptionAndFilter()
        homeVM.updatePickUpOption()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupFakeStatusBar(binding.fakeStatusBar)
  }

  override fun render(state: HomeTabSearchState) {
    // launchWhenResumed holds these view updates until the fragment is resumed.
    lifecycleScope.launchWhenResumed { binding.progressBar.setVisibility(state.loading) }
    lifecycleScope.launchWhenResumed {
      binding.tabSearchEdtSearch.setText(state.address?.fullText ?: "")
    }

    updatePickUpView(state.optionsSelected)

    // A null fetchDataComplete leaves the result views untouched. True without success returns
    // early and keeps the current views. False hides the tabs, progress, message and pager.
    if (!state.loading && state.fetchDataComplete != null) {
      if (state.fetchDataComplete == true) {
        if (!state.fetchDataSuccess) return
        binding.tabSearchMessageText.invisible()
        binding.tabSearchRestaurant.visible()
        binding.tabSearchToolBar.visible()

        val lst = state.lstCategorise
        // The empty-results message shows when the list is null or empty.
        binding.tabSearchMessageText.visibility = if (lst != null && lst.isNotEmpty()) View.INVISIBLE else View.VISIBLE

        if (lst.isNullOrEmpty()) {
          adapter.clear()
          adapter.notifyDataSetChanged()
          // ViewPager treats a limit below 1 as its default of 1.
          binding.tabSearchRestaurant.offscreenPageLimit = -1
        } else {
          adapter.updatePickUpOption(viewModel.stateValue.optionsSelected.key)
          adapter.submit(state.lstCategorise)
          // With 4 categories the limit is 4, so every page stays created; the first tab is then
          // selected to match the reset position.
          binding.tabSearchRestaurant.offscreenPageLimit = lst.size
          binding.tabSearchToolBar.getTabAt(0)?.select()
          _currentFragmentPosition = 0
        }
      } else {
        binding.tabSearchToolBar.gone()
        binding.progressBar.invisible()
        binding.tabSearchMessageText.invisible()
        binding.tabSearchRestaurant.invisible()
      }
    }
  }

  /**
   * Delegates colour mixing to the mixColor extension on the context.
   */
  override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? =
    requireContext().mixColor(templateColor, groupColor)

  override fun onDetach() {
    super.onDetach()
    _iNavigation = null
  }

  /**
   * Shows each non-null message as a snackbar on the fragment root.
   */
  private fun registerMessageObserver(message: SingleLiveEvent<String>) {
    message.observe(viewLifecycleOwner) {
      it?.let {
        showSnackBar(binding.root, messageText = it, background = R.drawable.bg_snackbar_brown_600)
      }
    }
  }

  /**
   * The popup highlights the option whose key matches the state. Choosing the already selected key
   * does nothing, so no reload happens.
   */
  private fun selectPickUp() {
    val popup = HomeTabSearchPickUpPopup.SelectUserPopupWindowBuilder<PickUpOptions>(requireContext())
      .setPopupLabel(getString(R.string.options_select_title))
      .setOptions(pickUpOptions)
      .setSelectedItem { it.key == viewModel.stateValue.optionsSelected.key }
      .setOnSelectedItemListener { itemSelect ->
        if (viewModel.stateValue.optionsSelected.key != itemSelect.key) {
          viewModel.updatePickUpOptions(itemSelect)
        }
      }.build()
    popup.showAsDropView(binding.tabSearchPickup)
  }

  /**
   * A null iconRes becomes 0, which means no start drawable; the dropdown arrow always sits at the
   * end.
   */
  private fun updatePickUpView(options: PickUpOptions?) {
    options?.let {
      lifecycleScope.launch {
        binding.tabSearchPickup.text = getString(it.name)
        binding.tabSearchPickup.setCompoundDrawablesWithIntrinsicBounds(
          it.iconRes ?: 0, 0, R.drawable.ic_dropdown, 0
        )
      }
    }
  }

  /**
   * The offered filters are whatever state.filters holds; re-picking the current key is ignored as
   * in selectPickUp.
   */
  private fun doFilter() {
    val popup = HomeTabSearchPickUpPopup.SelectUserPopupWindowBuilder<FilterOptions>(requireContext())
      .setPopupLabel(getString(R.string.filter_label))
      .setOptions(viewModel.stateValue.filters)
      .setSelectedItem { it.key == viewModel.stateValue.filterSelected.key }
      .setOnSelectedItemListener { itemSelect ->
        if (viewModel.stateValue.filterSelected.key != itemSelect.key) {
          viewModel.updateFilter(itemSelect)
        }
      }.build()
    popup.showAsDropView(binding.tabSearchBtnFilter)
  }

  /**
   * With 2 categories and position 2, the guard returns without navigating; otherwise that
   * category's restaurants go to the map as an ArrayList under the key shown.
   */
  private fun doGetLocation() {
    viewModel.stateValue.lstCategorise?.let { lensOption ->
      if (_currentFragmentPosition >= lensOption.size) return
      val lstRestaurant = lensOption[_currentFragmentPosition].lstRestaurant
      navigate(R.id.homeTabMapView, args = bundleOf("resrautant.list" to ArrayList(lstRestaurant)))
    }
  }

  /**
   * Launches the request only when permission is missing; otherwise it goes straight to location
   * updates.
   */
  private fun requestPermission() {
    if (!hasLocationPermission()) {
      requestPermissionLauncher.launch(
        arrayOf(
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION
        )
      )
    } else {
      handlePermissionGranted()
    }
  }

  /**
   * Works only when hosted by MainActivity; each location update from gpsUtils is handed to
   * viewModel.getLocationDetail.
   */
  private fun handlePermissionGranted() {
    (requireActivity() as? MainActivity)?.apply {
      gpsUtils.registerUpdateLocationListener(true) {
        this@HomeTabSearchFragment.viewModel.getLocationDetail(it)
      }
    }
  }

  private fun showTextSearchBar() {
    binding.tabSearchOptionBar.smoothInVisible()
    binding.tabSearchTextBar.smoothVisible()
    KeyboardUtils.showSoftInput(binding.textSearch)
  }

  private fun closeTextSearchBar() {
    binding.tabSearchOptionBar.smoothVisible()
    binding.tabSearchTextBar.smoothInVisible()

    // Clearing the text triggers afterTextChanged, which schedules an empty-keyword search; the
    // blank check skips that when there is nothing to clear.
    if (!binding.textSearch.text.isNullOrBlank()) binding.textSearch.setText(null)
    KeyboardUtils.hideSoftInput(binding.textSearch)
  }

  private fun changeLocation() {
    _iNavigation?.openHomeSearchScreen(SearchFromType.HOME)
  }

  /**
   * Returns the pick-up option currently held in this tab's state.
   */
  fun getCurrentPickupOption() = viewModel.stateValue.optionsSelected
}
