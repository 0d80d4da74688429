/*
 * Runs a three-page onboarding pager, where each page has an icon, a title and a description, and
 * then leaves for the login screen after the last page. The descriptions are built only when the
 * shared activity view model emits restaurant and group data. The page-change callback keeps
 * currentPageIndex, the texts, the Back button visibility and the Next label in step. Selecting
 * the second page asks the host activity for location permission.
 */
package be.weltedex.feature.walkthrough

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import be.weltedex.R
import be.weltedex.base.BaseFragment
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.WalkthroughFragmentBinding
import be.weltedex.template.utils.mixColor
import be.weltedex.template.utils.mixLogo
import be.weltedex.template.utils.mixName
import be.weltedex.ui.AppViewModel
import be.weltedex.ui.IEventListener
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WalkthroughFragment :
    BaseFragment<WalkthroughFragmentBinding>(R.layout.walkthrough_fragment) {

    /**
     * Holds the shown page; nextPage and previousPage change it and push it to the pager, and
     * onPageSelected writes it back after a swipe.
     */
    private var currentPageIndex = 0

    private var iEventListener: IEventListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only if the host implements IEventListener; otherwise, reaching the
        // location page requests nothing.
        if (context is IEventListener) {
            iEventListener = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        iEventListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Written in onCreate, so the walkthrough counts as shown as soon as the screen is
        // created, even if the user never finishes it.
        sharedPrefersManager.appShowWalkThrough = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)

        lifecycleScope.launchWhenResumed {
            appViewModel.combineGroupRestaurant.observe(viewLifecycleOwner, Observer { (restaurant, groupRestaurant) ->

                // Set group restaurant logo
                val logo = mixLogo(restaurant?.photo, groupRestaurant?.groupRestaurantAvatar)
                // A null logo starts no image request, and the icon keeps whatever the layout
                // gives it.
                logo?.let {
                    val imageView: ImageView = binding.iconLogo
                    val imageLoader = Coil.imageLoader(imageView.context)
                    val request = ImageRequest.Builder(imageView.context)
                        .data(it)
                        .target(imageView)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                    imageLoader.enqueue(request)
                }

                // Set description for the last container
                val restaurantName = requireContext().mixName(
                    restaurant?.settingGenerals?.title,
                    groupRestaurant?.name
                )

                // The list is rebuilt on every emission; only the third entry takes the restaurant
                // name.
                textDescription = mutableListOf(
                    getString(R.string.walkthrough_description_template_1),
                    getString(R.string.walkthrough_description_template_2),
                    getString(R.string.walkthrough_description_template_3, restaurantName)
                )

                // The visible page is refreshed here because onPageSelected may have run before
                // the data came and left the text empty.
                binding.textDescription.text = textDescription?.get(currentPageIndex) ?: ""
            })
        }
    }

    override fun initViews() {
        adapter.submitList(listIcon)

        binding.viewPager.adapter = adapter
        // With three pages, a limit of 3 keeps every page alive.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setCurrentItem(currentPageIndex)
        binding.indicator.setViewPager(binding.viewPager)

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPageIndex = position
                // textTitle and textDescription are indexed by position, so each needs one entry
                // per page, or this throws.
                binding.textTitle.setText(textTitle[position])
                binding.textDescription.text = textDescription?.get(position) ?: ""
                binding.btnBack.isVisible = position != 0
                binding.btnNext.text =
                    if (position == NOTIFICATION_PAGE) getString(R.string.walkthrough_next) else getString(
                        R.string.walkthrough_next_1
                    )

                // The request is sent again every time page 1 is selected, whether by swipe or by
                // the Next button.
                if (position == LOCATION_PAGE) {
                    requireMainGPSPermission()
                }
            }
        })

        binding.textTitle.setText(textTitle[currentPageIndex])
        binding.textDescription.text = textDescription?.get(currentPageIndex) ?: ""

        // Event
        binding.btnNext.setOnClickListener { nextPage() }
        binding.btnBack.setOnClickListener { previousPage() }
    }

    private fun requireMainGPSPermission() {
        iEventListener?.requestLocationPermission()
    }

    private fun nextPage() {
        // On page 2, Next goes to login and pops this fragment inclusively, so pressing back does
        // not return to the walkthrough.
        if (currentPageIndex >= USER_PAGE) {
            navigate(R.id.loginFragment, R.id.walkthroughFragment, popUpToInclusive = true)
        } else {
            currentPageIndex += 1
            binding.viewPager.currentItem = currentPageIndex
        }
    }

    private fun previousPage() {
        // This is a no-op on page 0, where the Back button is also hidden.
        if (currentPageIndex <= NOTIFICATION_PAGE) return
        currentPageIndex -= 1
        binding.viewPager.currentItem = currentPageIndex
    }

    @Inject
    lateinit var sharedPrefersManager: SharedPrefersManager

    private var textDescription: MutableList<String>? = null

    /**
     * These entries are in page order and line up with listIcon and the page constants.
     */
    private val textTitle: MutableList<Int> = mutableListOf(
        R.string.walkthrough_title_1,
        R.string.walkthrough_title_2,
        R.string.walkthrough_title_3
    )

    private val listIcon: List<Int> = listOf(R.drawable.ic_send, R.drawable.ic_map, R.drawable.ic_user)

    private val adapter by lazy {
        OnBoardingAdapter()
    }

    // Shared with the hosting activity
    private val appViewModel: AppViewModel by viewModels({ requireActivity() })

    override val binding by viewBinding(WalkthroughFragmentBinding::bind)

    /**
     * The mixed colour tints the status bar and the pager background; if it is null, both tints
     * are left unchanged and null is returned.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        val mixColor = requireContext().mixColor(templateColor, groupColor)

        mixColor?.let {
            binding.fakeStatusBar.backgroundTint(it)
            binding.viewPagerBackground.backgroundTint(it)
        }

        return mixColor
    }

    companion object {
        /**
         * These values must match the order of listIcon and textTitle.
         */
        private const val NOTIFICATION_PAGE = 0
        private const val LOCATION_PAGE = 1
        private const val USER_PAGE = 2
    }
}
