/*
 * A place search screen. Typing in the search field starts a debounced request to the view model
 * for suggestions, which come back through render as state and fill the list adapter. Picking a
 * street-number suggestion writes it into the field, stores it and shows the submit button.
 * Submitting asks the view model to find and save that address. When render sees a finished
 * location-detail fetch, it either saves the location through the repository or returns it as a
 * fragment result, depending on searchFrom, and then leaves the screen. The adapter's click
 * handler and the TextWatcher share blockCompletion and selectedAddress.
 */
package be.weltedex.feature.homeSearch

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import be.weltedex.R
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.progressBackgroundTint
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.toDp
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.coreSDK.extensions.delayer
import be.weltedex.coreSDK.extensions.hasLocationPermission
import be.weltedex.coreSDK.utils.location.GpsUtils
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.source.repository.Repository
import be.weltedex.databinding.FragmentHomeSearchBinding
import be.weltedex.template.utils.mixColor
import be.weltedex.ui.IEventListener

import com.blankj.utilcode.util.KeyboardUtils

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeSearchFragment : Hilt_HomeSearchFragment(R.layout.fragment_home_search) {

    override val viewModel: HomeSearchVM by viewModels()

    override val binding by viewBinding(FragmentHomeSearchBinding::bind)

    /**
     * Set only while attached to a context that implements IEventListener, and cleared in
     * onDetach.
     */
    private var iEventListener: IEventListener? = null

    /**
     * Read from the arguments in onCreate and copied into the view model; render uses it to choose
     * between saving the result and returning it.
     */
    private var searchFrom: SearchFromType? = null

    /**
     * Holds the pending debounced request; each text change cancels it, so only text left
     * unchanged for 350 ms reaches getSuggestionOfPlace.
     */
    private var jobSearch: Job? = null

    private var jobCurrentLocation: Job? = null

    /**
     * Holds the street-number suggestion the user picked; submit does nothing while it is null,
     * and any typed edit clears it.
     */
    private var selectedAddress: PlaceAutocomplete? = null

    /**
     * Set just before the fragment writes a chosen address into the field, so the afterTextChanged
     * call that follows skips the search and keeps selectedAddress; that one call resets it.
     */
    private var blockCompletion = false

    @Inject
    lateinit var gpsUtils: GpsUtils

    @Inject
    lateinit var repository: Repository

    private val adapter: HomeSearchAdapter by lazy {
        HomeSearchAdapter(
            itemClickListener = { place, adapter, position ->
                if (place.isCurrentLocation == true && !hasLocationPermission()) {
                    iEventListener?.requestLocationPermission()

                    jobCurrentLocation = lifecycleScope.launch {
                        repository.getCurrentLocation().collect { location ->
                            if (location != null)
                                viewModel.getAllPlace(location)
                        }
                    }
                } else {
                    if (place.isStreetNumber) {
                        blockCompletion = true
                        selectedAddress = place

                        binding.btnSubmit.visible()
                        // setText runs afterTextChanged, which sees blockCompletion set above and
                        // returns without clearing selectedAddress or hiding the submit button.
                        binding.textSearch.setText(place.fullText)
                        // Puts the cursor after the inserted address.
                        binding.textSearch.setSelection(binding.textSearch.length())

                        adapter.itemSelected(position)

                        KeyboardUtils.hideSoftInput(requireActivity())
                    } else if (place.fullText == getString(R.string.text_use_current_location)) {
                        // Clearing the field runs afterTextChanged with empty text, which starts a
                        // suggestion request for "".
                        binding.textSearch.setText("")
                    } else {
                        // With permission granted, the current-location row goes straight to
                        // getAllPlace; any other row replaces the field text, which starts a new
                        // search for it.
                        if (place.isCurrentLocation == true) viewModel.getAllPlace(place)
                        else binding.textSearch.setText(place.fullText)
                    }
                }
            },
            closeListener = { place, _ ->
                viewModel.deleteSearchAddress(place)
            },
            appendListener = { place, keyword ->
                binding.textSearch.setText("$keyword ${place.fullText}")
            }
        )
    }

    override fun render(state: HomeSearchState) {
        // The spinner shows while either the list is loading or a location-detail fetch is
        // running.
        binding.progressBar setVisibility (state.isLoading || state.fetchLocationDetail)
        adapter.submitList(state.data)

        // Finishing needs both loads idle and the detail fetch marked complete.
        if (!state.isLoading && !state.fetchLocationDetail && state.fetchLocationDetailComplete) {
            // CONFIRM_DELIVERY saves the resolved location; every other origin, including null,
            // returns it with searchFrom under "search_location_key".
            if (searchFrom == SearchFromType.CONFIRM_DELIVERY) {
                if (state.locationDetail != null) {
                    // In the activity's scope: the pop below must not cancel the save.
                    requireActivity().lifecycleScope.launch {
                        repository.saveSelectedLocation(state.locationDetail)
                    }
                }
            } else {
                setFragmentResult(
                    "search_location_key",
                    bundleOf(
                        "place_address" to state.locationDetail,
                        "searchFrom" to searchFrom
                    )
                )
            }

            // Hides submit, waits 64 ms, then pops the screen; this runs in the fragment's scope,
            // so it is dropped if the fragment is destroyed first.
            lifecycleScope.launch {
                binding.btnSubmit.invisible()

                delay(64)

                popBackStack()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement IEventListener leaves this null, so permission requests
        // from the list are skipped.
        if (context is IEventListener) iEventListener = context
    }

    override fun onDetach() {
        super.onDetach()
        iEventListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument, or one of another type, gives null.
        searchFrom = arguments?.getSerializable("searchFrom") as? SearchFromType
        viewModel.searchFrom = searchFrom
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFakeStatusBar(binding.fakeStatusBar)
    }

    override fun initViews() {
        binding.btnBack.setOnClickListener {
            popBackStack()
        }

        binding.listData.setHasFixedSize(true)
        binding.listData.adapter = adapter

        binding.btnSubmit.setOnClickListener {
            // Submit does nothing until a street-number suggestion has been chosen.
            selectedAddress?.let { viewModel.findAndSavePlaceAddress(it) }
        }

        // The cleared text runs afterTextChanged, which hides submit again and requests
        // suggestions for "".
        binding.layoutSearch.setEndIconOnClickListener {
            binding.btnSubmit.invisible()
            binding.textSearch.setText(null)
        }

        binding.textSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // The same trimmed text is given to the adapter filter and sent to the search
                    // request.
                    val text = s.toString().trim()
                    if (blockCompletion) {
                        blockCompletion = false
                    } else {
                        // Edited text no longer matches the chosen address.
                        selectedAddress = null
                        binding.btnSubmit.invisible()
                        adapter.textFilter = text

                        // Debounce suggestion requests while typing
                        jobSearch?.cancel()
                        jobSearch = lifecycleScope.launch {
                            // The flag is set at once, before the debounce delay, so a cancelled
                            // job still leaves it true.
                            viewModel.searchPlace = true
                            delay(350)
                            viewModel.getSuggestionOfPlace(text)
                        }
                    }
                } else {
                    binding.btnSubmit.invisible()
                }
            }
        })

        lifecycleScope.delayer(100) {
            KeyboardUtils.showSoftInput(binding.textSearch)
        }

        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height: Int ->
            val params = binding.listData.layoutParams as ConstraintLayout.LayoutParams
            // Keeps the list's bottom edge above the keyboard: the margin is the keyboard height
            // plus 8 converted by toDp.
            params.bottomMargin = height + 8.toDp()
            binding.listData.layoutParams = params
        }
    }

    override fun observeVM() {
        // Shows the search spinner when searchPlaceComplete emits true and hides it when it emits
        // false.
        viewModel.searchPlaceComplete.observe(viewLifecycleOwner) { show ->
            if (show) binding.progressBarSearch.visible()
            else binding.progressBarSearch.invisible()
        }
    }

    /**
     * Tints the views only when mixColor gives a colour, and returns that colour or null.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)?.also { color ->
            binding.bgToolbar.backgroundTint(color)
            binding.fakeStatusBar.backgroundTint(color)
            binding.progressBarSearch.progressBackgroundTint(color)
            binding.layoutSearch.setStartIconTintList(ColorStateList.valueOf(color))
        }
    }

    override fun onDestroyView() {
        // Runs before super so the keyboard listener is removed while the activity window is still
        // reachable.
        KeyboardUtils.hideSoftInput(requireActivity())
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        jobSearch?.cancel()
        jobSearch = null
    }

    companion object {
        /**
         * Builds the argument bundle that onCreate reads back under the same "searchFrom" key.
         */
        fun withArguments(
            openWith: SearchFromType? = null,
        ) = bundleOf(
            "searchFrom" to openWith
        )
    }
}
