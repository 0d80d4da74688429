/*
 * Base fragment that applies the saved light or dark mode, tracks a primaryColor for subclass
 * layouts and fixes the order of setup hooks. In onCreate the night mode is applied, the stored
 * template color is loaded and getDataFromBundle runs. In onViewCreated, initViews runs before
 * color observation starts. From then on the color follows the activity-scoped AppViewModel, as in
 * BaseDialogFragment, with layoutColorChange choosing between the restaurant color and the group
 * color.
 */
package be.weltedex.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import be.weltedex.coreSDK.extensions.stringToColor
import be.weltedex.di.ViewModelFactory
import be.weltedex.template.utils.getTemplatePrimaryColor
import be.weltedex.template.utils.isDarkModelEnable
import be.weltedex.ui.AppViewModel
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.launch

abstract class BaseFragment<VB : ViewBinding>(@LayoutRes layout: Int) : Fragment(layout) {

    abstract val binding: VB

    var primaryColor: Int? = null
        private set

    private val appViewModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Fragment-scoped ViewModels requested without their own factory are built by ViewModelFactory
     * from the context, this fragment and its arguments.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        ViewModelFactory(requireContext(), this, arguments)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The night mode is set before super.onCreate and before any view is inflated.
        loadingTheme()
        super.onCreate(savedInstanceState)
        loadLocalColor()
        getDataFromBundle()

    }

    open fun getDataFromBundle() {}

    abstract fun initViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observerPrimaryColor()
    }

    open fun setupFakeStatusBar(fakeStatusBarView: View) {
        fakeStatusBarView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height comes from the system status bar, so the placeholder view matches the
            // real bar in size.
            height = BarUtils.getStatusBarHeight()
        }
    }

    private fun loadLocalColor() {
        primaryColor = requireContext().getTemplatePrimaryColor()
    }

    private fun observerPrimaryColor() {
        lifecycleScope.launch {
            appViewModel.combineGroupRestaurant.observe(
                viewLifecycleOwner,
            ) { (restaurantDetail, colorPreferenceGroupRestaurant) ->
                try {
                    val appTheme = colorPreferenceGroupRestaurant?.color.stringToColor()
                    val restaurantTheme =
                        restaurantDetail?.settingGenerals?.primaryColor.stringToColor()
                    // Whatever the subclass returns, null included, replaces the previous color.
                    primaryColor = layoutColorChange(templateColor = restaurantTheme, groupColor = appTheme)
                } catch (e: Exception) {
                    LogUtils.e("can not change color")
                }
            }
        }
    }

    abstract fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int?

    fun loadingTheme() {
        // Saved mode 1 or 2 keeps the light theme, 3 forces the dark theme
        val themeSaved = SPUtils.getInstance().getInt("template.theme.mode")
        // setDefaultNightMode is only called when the current configuration differs from the saved
        // choice. For example, saved value 3 with dark mode off sets MODE_NIGHT_YES, and any other
        // saved value changes nothing.
        when (themeSaved) {
            1, 2 -> {
                if (resources.isDarkModelEnable())
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            3 -> {
                if (!resources.isDarkModelEnable())
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
    }

}
