/*
 * Clears the search text and refreshes the search state. After a short delay it toggles the soft
 * keyboard and tracks whether it is shown in the fragment's _isShowKeyboard flag.
 */
package be.weltedex.feature.product

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.KeyboardUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClearSearchClickListener(private val fragment: ProductsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.binding.textSearch.setText("")
        fragment.viewModel.updateSearchState()
        fragment.lifecycleScope.launch {
            delay(64)

            if (fragment._isShowKeyboard) {
                KeyboardUtils.hideSoftInput(fragment.requireActivity())
            } else {
                KeyboardUtils.showSoftInput(fragment.requireActivity())
            }
            // The flag is flipped here rather than read from the keyboard, so successive clicks
            // alternate between hiding and showing it.
            fragment._isShowKeyboard = !fragment._isShowKeyboard
        }
    }

}
