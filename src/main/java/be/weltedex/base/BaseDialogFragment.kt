/*
 * Base dialog that gives subclasses a primaryColor. It starts from the locally stored template
 * color once the view is created. It then replaces that color each time the activity-scoped
 * AppViewModel emits a restaurant and color-preference pair. Through layoutColorChange, subclasses
 * decide whether the restaurant color or the group color wins, and the returned value becomes
 * primaryColor.
 */
package be.weltedex.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.weltedex.coreSDK.extensions.stringToColor
import be.weltedex.di.ViewModelFactory
import be.weltedex.template.utils.getTemplatePrimaryColor
import be.weltedex.ui.AppViewModel
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.launch

abstract class BaseDialogFragment(@LayoutRes layout: Int) : DialogFragment(layout) {

    /**
     * Scoped to the host activity, so the dialog shares one AppViewModel instance with the
     * activity's other users of that class.
     */
    internal val appViewModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        ViewModelFactory(requireContext(), this, arguments)

    protected var primaryColor: Int? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadLocalColor()
        observerPrimaryColor()

    }

    private fun loadLocalColor() {
        primaryColor = requireContext().getTemplatePrimaryColor()
    }

    private fun observerPrimaryColor() {
        lifecycleScope.launch {
            // Observation is tied to viewLifecycleOwner, so updates stop when the dialog's view is
            // destroyed. An exception while converting or choosing a color is logged and the
            // previous primaryColor is kept.
            appViewModel.combineGroupRestaurant.observe(
                viewLifecycleOwner,
            ) { (restaurantDetail, colorPreferenceGroupRestaurant) ->
                try {
                    val appTheme = colorPreferenceGroupRestaurant?.color.stringToColor()
                    val restaurantTheme =
                        restaurantDetail?.settingGenerals?.primaryColor.stringToColor()
                    primaryColor = layoutColorChange(templateColor = restaurantTheme, groupColor = appTheme)
                } catch (e: Exception) {
                    LogUtils.e("can not change color")
                }
            }
        }
    }
    abstract fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int?
}
