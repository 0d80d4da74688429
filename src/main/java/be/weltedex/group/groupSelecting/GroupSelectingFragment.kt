/*
 * Lets the user pick a restaurant from a list and then either returns it to the previous screen or
 * moves on to home. The view model loads the restaurants and emits states, which render shows in
 * the adapter. A tap on a row stores the item in the view model. Continue calls saveAndNext with
 * selectingFor, and the completion event is then handled according to that value. The group's
 * colour, received through layoutColorChange, tints the list, the button, the header and both
 * progress bars.
 */
package be.weltedex.group.groupSelecting

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import be.weltedex.R
import be.weltedex.config.GroupSelectingFor
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.progressBackgroundTint
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.coreSDK.extensions.toast
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.response.Restaurant
import be.weltedex.databinding.FragmentGroupSelectingBinding
import be.weltedex.template.utils.getColorStateEnableList
import be.weltedex.ui.IEventListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GroupSelectingFragment :
    BaseFragmentState<GroupSelectingState, GroupSelectingVM, FragmentGroupSelectingBinding>(R.layout.fragment_group_selecting) {

    companion object {
        private const val SELECTING_FOR = "selectingFor"

        /**
         * Callers pass this bundle as the fragment's arguments; onCreate reads it back under the
         * same key.
         */
        fun withArguments(@GroupSelectingFor selectingFor: Int) = bundleOf(SELECTING_FOR to selectingFor)
    }

    private var iEventListener: IEventListener? = null

    /**
     * Stays 2 when the fragment has no arguments; if arguments exist without the key, getInt
     * yields 0, which matches neither branch of the event handler.
     */
    private var selectingFor: Int = 2

    private val adapter: GroupSelectingAdapter by lazy {
        GroupSelectingAdapter().apply {
            setDiffCallback(Restaurant.diff)
            // A tap only records the choice in the view model; the highlight changes when the next
            // state reaches render.
            setOnItemClickListener { _, _, position ->
                viewModel.selectedRestaurant = getItem(position)
            }
        }
    }

    override val viewModel: GroupSelectingVM by viewModels()

    override val binding: FragmentGroupSelectingBinding by viewBinding(FragmentGroupSelectingBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only when the host activity implements IEventListener, and it is
        // cleared again in onDetach.
        if (context is IEventListener) {
            this.iEventListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            selectingFor = this.getInt(SELECTING_FOR)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    /**
     * Runs on every resume, so the permission request and the template detail refresh repeat each
     * time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        iEventListener?.requestLocationPermission()

        // check for group template detail update
        viewModel.getGroupTemplateDetail()
    }

    override fun initViews() {
        binding.groupTemplates.adapter = adapter
        binding.groupTemplates.setHasFixedSize(true)

        // check fragment navigate to select group for
        binding.btnBack.setInvisibility(selectingFor == 2)

        binding.btnBack.setOnClickListener {
            popBackStack()
        }

        binding.btnContinue.setOnClickListener {
            viewModel.saveAndNext(selectingFor)
        }
    }

    override fun observeVM() {
        viewModel.message.observe(viewLifecycleOwner, { message ->
            toast(content = message)
        })

        viewModel.selectTemplateEvent.observe(viewLifecycleOwner, { event ->
            when (event) {
                is GroupSelectingEvent.OnSaveRestaurantComplete -> {
                    // With 1, the chosen restaurant, its id and its setting go back to the
                    // previous screen under the templateHomeResult key before the pop. With 2, the
                    // app goes to home and this fragment is removed from the back stack.
                    when (selectingFor) {
                        1 -> {
                            setFragmentResult("templateHomeResult",
                                bundleOf("templateRestaurantResult" to event.restaurant,
                                    "templateSelectRestaurantId" to event.restaurant?.id,
                                    "templateSelectRestaurantSetting" to event.restaurantSetting)
                            )
                            popBackStack()
                        }
                        2 -> {
                            navigate(R.id.homeFragment, R.id.groupSelectingFragment, popUpToInclusive = true)
                        }
                    }

                }
            }
        })

        // Only the group half of the combined pair is used, to fill in the header name and
        // description.
        appViewModel.combineGroupRestaurant.observe(viewLifecycleOwner, { (_, group) ->
            group?.run {
                binding.groupName.text = name ?: ""
                binding.groupDescription.text = description ?: ""
            }
        })
    }

    override fun render(state: GroupSelectingState) {
        // A normal load shows only the main progress bar. A template change keeps the list
        // visible, disables Continue and shows the second progress bar.
        if (state.isLoading && !state.changeTemplate) {
            binding.progressBar.visible()
        } else {
            binding.progressBar.invisible()
            binding.btnContinue.isEnabled = state.restaurantsSelected != null && !state.changeTemplate
            binding.progressBarChanging.setInvisibility(!state.changeTemplate)

            state.restaurants?.run {
                binding.btnContinue.visible()
                binding.groupTemplates.visible()
                adapter.setDiffNewData(this.toMutableList())
                // currentRestaurant wins for the highlight; restaurantsSelected is used only when
                // it is null.
                state.currentRestaurant?.let {
                    adapter.selected(state.currentRestaurant)
                } ?: let {
                    adapter.selected(state.restaurantsSelected)
                }
            }
        }
    }

    /**
     * Nothing is tinted when groupColor is null, and the function then returns null. Otherwise it
     * returns groupColor.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?) = groupColor?.let {
        adapter.changeColor(it)

        binding.btnContinue.backgroundTintList =
            getColorStateEnableList(it, ContextCompat.getColor(requireContext(), R.color.grey_500_LOYALTY))
        binding.fakeStatusBar.backgroundTint(it)
        binding.groupHeaderBar.backgroundTint(it)

        binding.progressBar.progressBackgroundTint(it)
        binding.progressBarChanging.progressBackgroundTint(it)
        groupColor
    }

    override fun onDetach() {
        super.onDetach()
        this.iEventListener = null
    }
}
