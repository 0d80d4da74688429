/*
 * Provides a base bottom-sheet fragment that inflates a given layout into a dialog with rounded,
 * theme-tinted top corners, which opens in a subclass-chosen state with the collapsed state
 * skipped. Once the view exists, layoutLoader runs first. The fragment then observes the
 * restaurant and group pair from the activity-scoped AppViewModel and lets the subclass merge
 * their colours into primaryColor. observerVM is started once the fragment reaches the resumed
 * state.
 */
package be.weltedex.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import be.weltedex.R
import be.weltedex.coreSDK.extensions.stringToColor
import be.weltedex.coreSDK.extensions.toPx
import be.weltedex.di.ViewModelFactory
import be.weltedex.ui.AppViewModel
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.launch

/**
 * layout is the resource id that onCreateView inflates.
 */
abstract class BaseBottomSheetFragment<VB:ViewBinding>(private val layout: Int) : BottomSheetDialogFragment() {

    /**
     * primaryColor stays null until the first emission, and again whenever layoutColorChange
     * returns null; only this class writes it.
     */
    protected var primaryColor: Int? = null
        private set

    abstract val binding: VB
    /**
     * Because the owner is the host activity, every fragment in that activity shares one
     * AppViewModel instance.
     */
    internal val appViewModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * requireContext means the factory can only be built while the fragment is attached.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        ViewModelFactory(requireContext(), this, arguments)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layout, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // 30 converted through toPx serves as the radius of both top corners.
            val absoluteElevation = 30.toPx().toFloat()
            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, absoluteElevation)
                .setTopRightCorner(CornerFamily.ROUNDED, absoluteElevation)
                .build()

            val drawable = MaterialShapeDrawable(shapeAppearanceModel)
            // The tint comes from the theme's colorBackgroundBottomSheet attribute, and
            // light_green_400 is used when the theme does not define it.
            drawable.setTint(
                MaterialColors.getColor(
                    requireContext(),
                    R.attr.colorBackgroundBottomSheet,
                    ContextCompat.getColor(requireContext(), R.color.light_green_400)
                )
            )

            // keep the rounded, tinted background on the sheet as its state changes
            dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The same drawable is assigned on every state change, starting with the first
                    // one.
                    bottomSheet.background = drawable
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

            dialog.setOnShowListener {
                // With skipCollapsed set, a downward drag hides the sheet instead of stopping at
                // peek height; the state is set on show so that a subclass override of
                // bottomSheetState takes effect.
                dialog.behavior.skipCollapsed = true
                dialog.behavior.state = bottomSheetState()
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutLoader()
        getPrimaryColor_2()
        // launchWhenResumed holds observerVM back until the fragment is first resumed; it runs on
        // the fragment's lifecycleScope rather than the view's.
        lifecycleScope.launchWhenResumed {
            observerVM()
        }
    }

    private fun getPrimaryColor_2(){
        lifecycleScope.launch{
            // The observer is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed, and each new view registers a fresh one.
            appViewModel.combineGroupRestaurant.observe(viewLifecycleOwner){
                val restaurant = it.first
                val group = it.second
                try {
                    // If either conversion throws, the error is logged and primaryColor keeps its
                    // previous value.
                    val groupColor = group?.color.stringToColor()
                    val templateColor = restaurant?.settingGenerals?.primaryColor.stringToColor()
                    // The subclass decides how the template colour and the group colour combine;
                    // either may be null.
                    val resultColor = layoutColorChange(templateColor, groupColor)
                    primaryColor = resultColor
                }catch(e: Exception){
                    LogUtils.e("can not change color")
                }
            }
        }

    }

    /**
     * @return the behavior of real underneath bottomsheet, null if the dialog is not a [BottomSheetDialog]
     */
    fun getDialogBehavior(): BottomSheetBehavior<FrameLayout>? {
        // requireDialog throws if the dialog has not been created yet, so call this only after
        // onCreateDialog.
        val dialog = requireDialog()
        if (dialog is BottomSheetDialog) return dialog.behavior

        return null
    }

    /**
     * @return initial state of bottom sheet itself, defaults to expanded
     */
    open fun bottomSheetState(): Int = BottomSheetBehavior.STATE_EXPANDED
    /**
     * Called from onViewCreated after the view exists, before colour observation starts.
     */
    abstract fun layoutLoader()
    open fun observerVM(){}
    /**
     * Receives the restaurant template colour and the group colour, and its result becomes
     * primaryColor.
     */
    abstract fun layoutColorChange(templateColor: Int?, groupColor: Int?):Int?

}
