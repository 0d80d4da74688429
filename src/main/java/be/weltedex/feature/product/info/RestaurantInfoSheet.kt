/*
 * Shows a restaurant's details in a sheet: name, address, delivery cost and minimums, opening
 * hours paged by service type, and a map pin that opens a maps app when tapped. Arguments built by
 * withArguments are read in onAttach, and onCreate passes the id and coordinates to
 * RestaurantInfoVM, whose state LiveData then fills the texts, tab visibility, pager list and
 * marker. The map arrives asynchronously, so both onMapReady and each state update call
 * createMarker. Tabs and pager pages are linked through viewTag and enableRealTab, which
 * setTagForLabel fills whenever the active titles change.
 */
package be.weltedex.feature.product.info

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import be.weltedex.R
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.databinding.SheetRestaurantInfoBinding
import be.weltedex.template.utils.getTemplatePrimaryColor
import be.weltedex.template.utils.mixColor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

/**
 * Serves as its own map-ready callback and marker listener, so createMarker registers this same
 * instance on the map.
 */
@AndroidEntryPoint
class RestaurantInfoSheet : Hilt_RestaurantInfoSheet(R.layout.sheet_restaurant_info),
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    companion object {
        private const val ID = "info.restaurant.id"
        private const val LATITUDE = "info.restaurant.location.lat"
        private const val LONGITUDE = "info.restaurant.location.lng"
        private const val LABEL_TAG = "info.view.tag"
        private const val OPENING_HOURS = "info.restaurant.setting.open_hours"
        private const val GROUP_ORDER_ENABLE = "info.restaurant.setting.group_order_enable"

        /**
         * Id and coordinates may be null; bundleOf keeps the null, and the safe casts in onAttach
         * read it back as null.
         */
        fun withArguments(
            restaurantId: Long? = null,
            lat: Double?, lng: Double?, openingHour: List<WorkSpaceOpeningHour>,
            isGroupOrderEnable: Boolean = false,
        ): Bundle {
            return bundleOf(
                ID to restaurantId,
                LATITUDE to lat,
                LONGITUDE to lng,
                OPENING_HOURS to openingHour,
                GROUP_ORDER_ENABLE to isGroupOrderEnable
            )
        }
    }

    private var restaurantId: Long? = null
    private var latitude: Double? = null
    private var longitude: Double? = null

    /**
     * Keyed by child position in blockTitleLabel, the same keys 0, 1 and 2 that the pick-up,
     * delivery and on-the-post click listeners look up; the value is that label's pager page.
     */
    private val viewTag = HashMap<Int, Int>()
    /**
     * Reverse link from pager page to its active label, read by onPageSelected to highlight the
     * matching label.
     */
    private val enableRealTab = HashMap<Int, TextView>()
    /**
     * Both colors must be set in layoutLoader before any page selection reads them, as reading an
     * unset notNull delegate throws IllegalStateException.
     */
    private var textColorSelected by Delegates.notNull<Int>()
    private var textColorNormal by Delegates.notNull<Int>()

    private var isGroupOrderEnable: Boolean = false

    override val binding by viewBinding(SheetRestaurantInfoBinding::bind)

    private val viewModel: RestaurantInfoVM by viewModels()

    internal val adapter by lazy { PagerOpenHourAdapter() }

    /**
     * Stays null until onMapReady, so marker drawing before that does nothing.
     */
    private var googleMap: GoogleMap? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // The raw values are read, as Bundle getters return 0 or 0.0 for missing keys, so a
            // null id or coordinate stays null.
            restaurantId = it.get(ID) as? Long
            isGroupOrderEnable = it.getBoolean(GROUP_ORDER_ENABLE)
            latitude = it.get(LATITUDE) as? Double
            longitude = it.get(LONGITUDE) as? Double
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an id the view model is never asked to load.
        restaurantId?.let {
            viewModel.updateRestaurantInfo(restaurantId = it, latitude, longitude)
        }
    }

    override fun layoutLoader() {
        textColorSelected = requireContext().getTemplatePrimaryColor()
        textColorNormal = ContextCompat.getColor(requireContext(), R.color.grey_500)
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        // onMapReady is called later, once the map is ready.
        mapFragment?.getMapAsync(this)

        binding.viewPagerTime.adapter = adapter
        binding.viewPagerTime.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            // Example: with pick-up inactive and the other two active, enableRealTab is {0:
            // delivery, 1: on the post}, so selecting page 1 bolds the on-the-post label and
            // resets the delivery label.
            override fun onPageSelected(position: Int) {
                for ((key, textView) in enableRealTab) {
                    if (key == position) {
                        updateTabTitle(textView, true)
                    } else {
                        updateTabTitle(textView, false)
                    }
                }
            }
        })

        binding.tabPickUp.setOnClickListener {
            // Falls back to page 0 when the label has no mapping, that is, it is inactive or
            // setTagForLabel has not run yet.
            binding.viewPagerTime.currentItem = viewTag[0] ?: 0
        }

        binding.tabDelivery.setOnClickListener {
            binding.viewPagerTime.currentItem = viewTag[1] ?: 0
        }

        binding.tabOnThePost.setOnClickListener {
            binding.viewPagerTime.currentItem = viewTag[2] ?: 0
        }
    }

    override fun observerVM() {
        viewModel.state.observe(viewLifecycleOwner) {
            it?.let { state ->
                binding.progressBar.setVisibility(state.loading)
                binding.sheetTitle.text = state.name
                binding.sheetAddress.text = state.address
                binding.sheetCostValue.text = state.deliveryCost
                binding.sheetMinimumValue.text = state.priceMin
                binding.sheetMinimumValue2.text = state.timeWaiting

                // The three flags are pick-up, delivery and on the post, in that order; only the
                // delivery flag also controls the cost, minimum and waiting-time rows.
                state.activeTitle?.let { activeTitle ->
                    binding.tabPickUp.setInvisibility(!activeTitle.first)
                    binding.tabDelivery.setInvisibility(!activeTitle.second)
                    binding.sheetDeliveryCost.setVisibility(activeTitle.second)
                    binding.sheetDeliveryMinimum.setVisibility(activeTitle.second)
                    binding.sheetDeliveryTimeMinimum.setVisibility(activeTitle.second)
                    binding.sheetCostValue.setVisibility(activeTitle.second)
                    binding.sheetMinimumValue.setVisibility(activeTitle.second)
                    binding.sheetMinimumValue2.setVisibility(activeTitle.second)
                    binding.tabOnThePost.setInvisibility(!activeTitle.third)
                }
                lifecycleScope.launch {
                    adapter.submitList(state.openHours)
                }
                lifecycleScope.launch {
                    // If the map is not ready yet, this draws nothing; onMapReady then draws from
                    // the argument coordinates, not from the state.
                    createMarker(googleMap, state.latitude, state.longitude)
                }
            }
        }

        viewModel.viewPagerPosition.observe(viewLifecycleOwner) {
        }

        // Only the change matters: labels are remapped from viewModel.openHours, not from the
        // emitted value.
        viewModel.activeTitleLiveData.observe(viewLifecycleOwner) {
            setTagForLabel()
        }
    }

    /**
     * Scrolling is turned off so the camera stays on the pin; the map is stored only after the
     * first marker is drawn.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        googleMap?.let { map ->
            map.uiSettings.isScrollGesturesEnabled = false
            createMarker(map, latitude, longitude)
        }
        this@RestaurantInfoSheet.googleMap = googleMap
    }

    /**
     * Returning true consumes the tap, so the map's default marker behaviour does not run; a null
     * marker gives false.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        return when (marker) {
            null -> false
            else -> {
                try {
                    val gmmIntentUri =
                        Uri.parse("geo:" + marker.position.latitude + "," + marker.position.longitude)
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    // resolveActivity returns null when no matching activity exists, so the tap
                    // then does nothing; any exception is swallowed the same way.
                    if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
                        startActivity(mapIntent)
                    }
                } catch (ignored: Exception) {
                }
                return true
            }
        }
    }

    // Maps each active label to its page index in the pager.
    private fun setTagForLabel() {
        val openHours = viewModel.openHours
        if (openHours.isNullOrEmpty())
            return

        val blockTitleLabel = binding.blockTitleLabel
        var index = 0
        // Index counts only active labels. Example: types 0 inactive, 1 and 2 active gives viewTag
        // {1: 0, 2: 1}. If several entries share a type, only the first one decides. Each active
        // child must be a TextView for the cast to succeed.
        for (indexChild in 0 until blockTitleLabel.childCount) {
            val child = blockTitleLabel.getChildAt(indexChild)
            if (child != null) {
                if (openHours.firstOrNull { it.type == indexChild }?.active == true) {
                    viewTag[indexChild] = index
                    enableRealTab[index] = (child as TextView)
                    index += 1
                }
            }
        }
    }

    /**
     * Selected keeps the current typeface and makes it bold; unselected resets to the default
     * typeface.
     */
    private fun updateTabTitle(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            textView.setTextColor(textColorSelected)
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        } else {
            textView.setTextColor(textColorNormal)
            textView.setTypeface(null, Typeface.NORMAL)
        }
    }

    internal fun createMarker(
        googleMap: GoogleMap?,
        latitude: Double?,
        longitude: Double?
    ) {
        // Both coordinates are needed. Clearing first leaves exactly one pin, and the camera jumps
        // without animation to zoom level 16.
        latitude?.let { lat ->
            longitude?.let { long ->
                val coordinate = LatLng(lat, long)
                val location = CameraUpdateFactory.newLatLngZoom(coordinate, 16f)
                val marker = MarkerOptions().position(coordinate)
                googleMap?.clear()
                googleMap?.setOnMarkerClickListener(this)
                googleMap?.moveCamera(location)
                googleMap?.addMarker(marker)
            }
        }
    }

    /**
     * When mixColor yields null, the text colors are left as they are and null is returned.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)?.also { color ->
            binding.sheetCostValue.setTextColor(color)
            binding.sheetMinimumValue.setTextColor(color)
            binding.sheetMinimumValue2.setTextColor(color)
        }
    }
}
