/*
 * Shows restaurants as markers on a Google map and centers it on a location chosen from
 * MapViewVM's state. The list comes from the arguments in getDataFromBundle, initViews asks the
 * view model for the location, and render turns a state into a camera move. The map arrives
 * asynchronously, so render moves nothing while googleMap is null; onMapReady stores the map,
 * replays the current state and then adds the markers.
 */
package be.weltedex.feature.mapView

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.data.model.response.Restaurant
import be.weltedex.databinding.MapViewFragmentBinding
import be.weltedex.template.utils.mixColor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The map of restaurants (homeTabMapView): the restaurants of the search tab's current page, one
 * pin each, around the user's stored location (or the first restaurant without one). The map is
 * Google's SupportMapFragment; until it answers (getMapAsync) the screen shows the header alone.
 */
@AndroidEntryPoint
class MapViewFragment :
    BaseFragmentState<MapViewState, MapViewVM, MapViewFragmentBinding>(R.layout.map_view_fragment),
    OnMapReadyCallback {

    companion object {
        private const val RESTAURANT_LIST = "resrautant.list"
        private const val ZOOM = 13f
    }

    override val binding by viewBinding(MapViewFragmentBinding::bind)
    override val viewModel: MapViewVM by viewModels()

    /**
     * Null when the argument is missing or is not a List; GetLocationFailed then has no fallback
     * center.
     */
    private var restaurants: List<Restaurant>? = null
    private var googleMap: GoogleMap? = null

    override fun getDataFromBundle() {
        // The as? checks only that the value is a List; its element type is not checked at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        restaurants = arguments?.getSerializable(RESTAURANT_LIST) as? List<Restaurant>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync(this)
    }

    override fun initViews() {
        binding.btnBack.setOnClickListener { popBackStack() }
        viewModel.fetchLocation()
    }

    override fun observeVM() {}

    override fun render(state: MapViewState) {
        // Idle moves nothing; a failed lookup centers on the first restaurant whose getLocation is
        // not null, for example the second one when the first has no location.
        val center = when (state) {
            is MapViewState.GetLocationSuccess -> state.latLng
            is MapViewState.GetLocationFailed -> restaurants?.firstNotNullOfOrNull { it.getLocation() }
            else -> null
        }
        center?.let { googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(it, ZOOM)) }
    }

    override fun onMapReady(map: GoogleMap?) {
        googleMap = map
        // A state rendered before the map existed moved nothing, so it is applied again now.
        render(viewModel.stateValue)
        viewModel.createMapMarker(restaurants) { marker -> map?.addMarker(marker) }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? =
        requireContext().mixColor(templateColor, groupColor)?.also {
            binding.fakeStatusBar.backgroundTint(it)
            binding.headerBackground.backgroundTint(it)
        }
}
