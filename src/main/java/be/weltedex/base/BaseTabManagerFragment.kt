/*
 * Holds a tab's own navigation stack in a nested NavHostFragment and sends system back presses
 * through it. Once the view exists, attachTabHost looks up the child host by the subclass's
 * container id and caches its NavController. Then a back callback is registered for the view
 * lifecycle. Back moves up inside the tab until the graph's start destination, then passes the
 * press on to the activity. Both references are cleared in onDestroyView, so the accessors throw
 * outside the view's lifetime.
 */
package be.weltedex.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils

abstract class BaseTabManagerFragment(layout: Int) : Fragment(layout) {
    private var _homeNavHostManager: NavHostFragment? = null
    private var _navController: NavController? = null

    val homeNavController: NavHostFragment
        get() = _homeNavHostManager ?: throw IllegalArgumentException("nav host can not be null")

    val navController: NavController
        get() = _navController ?: throw IllegalArgumentException("nav host can not be null")

    /**
     * Must be the id of a NavHostFragment in this fragment's child layout, because attachTabHost
     * casts without a check and throws if the id is missing or holds another fragment type.
     */
    abstract var rootFragmentIds: Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachTabHost()
        registerBackPress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _homeNavHostManager = null
        _navController = null
    }

    private fun registerBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // If the controller has been cleared, both ids are null and compare equal,
                        // so the press goes to the activity.
                        val currentDest: Int? = _navController?.currentDestination?.id
                        val rootDest: Int? = _navController?.graph?.startDestination

                        // At the tab root, let the activity handle the back press
                        if (currentDest == rootDest) {
                            // Turning this callback off first means the activity's onBackPressed
                            // skips it and reaches the next handler. Without this, the call would
                            // come straight back here.
                            isEnabled = false
                            requireActivity().onBackPressed()
                            isEnabled = true
                        } else {
                            _navController?.navigateUp()
                        }
                    } catch (error: Exception) {
                        // On failure, it pops the back stack of the NavController that hosts this
                        // fragment, not the tab's nested one.
                        findNavController().popBackStack()
                        LogUtils.e(error)
                    }
                }
            })
    }

    private fun attachTabHost() {
        _homeNavHostManager =
            childFragmentManager.findFragmentById(rootFragmentIds) as NavHostFragment
        _navController = _homeNavHostManager?.navController
    }

    /**
     * Sizes a placeholder view to full width and the status bar's height so content is laid out
     * below the bar.
     */
    open fun setupFakeStatusBar(fakeStatusBarView: View) {
        fakeStatusBarView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = BarUtils.getStatusBarHeight()
        }
    }
}
