/*
 * Adds state rendering on top of BaseFragment. Once the fragment is resumed, it observes the
 * subclass's viewModel.state, passes each non-null state to render and then records it in
 * oldState. After that, observeVM lets subclasses register further observers.
 */
package be.weltedex.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import be.weltedex.ui.AppViewModel

abstract class BaseFragmentState<State, VM : BaseStateVM<State>, VB : ViewBinding>(
    @LayoutRes layout: Int
) : BaseFragment<VB>(layout) {

    protected var oldState: State? = null
    protected var isFirstRender = false

    val appViewModel: AppViewModel by viewModels(ownerProducer = { requireActivity() })

    abstract val viewModel: VM
    abstract fun observeVM()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runWhenResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstRender = false
    }

    abstract fun render(state: State)

    private fun runWhenResume() {
        lifecycleScope.launchWhenResumed {
            viewModel.state.observe(viewLifecycleOwner) { newState ->
                if (newState != null) {
                    // render runs before oldState is updated, so during render oldState still
                    // holds the previous state, or null for the first one.
                    render(newState)
                    oldState = newState
                }
            }
            observeVM()
        }
    }

}
