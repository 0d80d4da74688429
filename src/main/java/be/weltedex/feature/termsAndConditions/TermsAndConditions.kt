/*
 * Shows a title and a scrollable body text received through fragment arguments, with a back button
 * that pops the back stack. getDataFromBundle reads the arguments, and initViews copies them into
 * the views. layoutColorChange tints the fake status bar and the view named view with a colour
 * mixed from the template and group colours.
 */
package be.weltedex.feature.termsAndConditions

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import be.weltedex.R
import be.weltedex.base.BaseFragment
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.databinding.TermsAndConditionsBinding
import be.weltedex.template.utils.mixColor
import kotlin.jvm.JvmStatic

class TermsAndConditions : BaseFragment<TermsAndConditionsBinding>(R.layout.terms_and_conditions) {

    override val binding by viewBinding(TermsAndConditionsBinding::bind)
    private var title: String? = null
    private var content: String? = null

    override fun getDataFromBundle() {
        super.getDataFromBundle()
        title = arguments?.getString("title")
        content = arguments?.getString("description")
    }

    override fun initViews() {
        binding.btnBack.setOnClickListener { popBackStack() }
        // A null argument keeps whatever text the layout already holds instead of clearing it.
        title?.let { binding.title.text = it }
        content?.let { binding.content.text = it }
        binding.content.movementMethod = ScrollingMovementMethod()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor).also {
            binding.fakeStatusBar backgroundTint it
            binding.view backgroundTint it
        }
    }

    companion object {

        /**
         * Builds the arguments for this fragment; the content goes under the key "description",
         * which must match the key getDataFromBundle reads.
         */
        @JvmStatic
        fun withArgument(title: String? = null, content: String? = null) = bundleOf(
            "title" to title,
            "description" to content
        )

    }

}
