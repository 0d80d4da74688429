/*
 * Handles bottom navigation taps only while the current navigation fragment is a HomeFragment,
 * which then receives the tapped item. If a guest taps the customer card tab, it goes to the login
 * fragment instead, and the listener returns false so the tab is not marked selected.
 */
package be.weltedex.ui

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.getCurrentNavigationFragment
import be.weltedex.feature.auth.login.LoginFragment
import be.weltedex.feature.home.manager.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivityNavigationListener(private val activity: MainActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val currentNavigationFragment = activity.supportFragmentManager.getCurrentNavigationFragment()

        if (currentNavigationFragment is HomeFragment) {
            // The customer card tab needs a logged-in user; send guests to the login screen instead
            if (item.itemId == R.id.main_customer_card && !activity.viewModel.isLogin) {
                // Runs on the activity's lifecycle scope: the bar is hidden first, and the 16 ms
                // delay comes before navigating to login, so the coroutine is dropped if the
                // activity is destroyed meanwhile.
                activity.lifecycleScope.launch {
                    activity.getBottomBar().gone()
                    delay(16)
                    activity.navController?.navigate(R.id.loginFragment, LoginFragment.withArguments(true))
                }
                return false
            }
            currentNavigationFragment.onBottomNavigationListener(item)
            return true
        }

        // With any other current fragment, the selection is accepted but not forwarded anywhere.
        return true
    }
}
