/*
 * Lets the user pick the app language and then restarts the app in that locale. The view model's
 * language LiveData fills the adapter and the header text. Tapping the header expands the
 * container. Tapping a row saves the code, marks the row, collapses the container and then applies
 * the new locale. layoutColorChange tints the status bar strip and the app bar.
 */
package be.weltedex.feature.language

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.data.model.LanguageItem
import be.weltedex.databinding.FragmentLanguageBinding
import be.weltedex.template.utils.mixColor
import com.blankj.utilcode.util.LanguageUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LanguageFragment : BaseFragmentState<LanguageState, LanguageVM, FragmentLanguageBinding>(R.layout.fragment_language) {

    override fun render(state: LanguageState) = Unit

    override val viewModel: LanguageVM by viewModels()
    override val binding: FragmentLanguageBinding by viewBinding(FragmentLanguageBinding::bind)

    private val adapter: LanguageAdapter by lazy {
        // Called with the tapped item and its position; the steps run in order in one coroutine,
        // so the save and the row highlight come before the collapse and the restart.
        LanguageAdapter { data, index ->
            binding.textLanguage.setText(data.title)
            lifecycleScope.launch {
                binding.textLanguage.setText(data.title)
                viewModel.saveUserLanguage(data.code)
                adapter.updateSelectedLanguage(index)
                // The 150 ms and 250 ms pauses space out the highlight, the collapse and the
                // restart so each can be seen before the next.
                delay(150)
                binding.container.transitionToStart()
                delay(250)
                reloadStartApplication(data.code) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration waits for the first resume, when viewLifecycleOwner exists; the observer
        // then stops with the view.
        lifecycleScope.launchWhenResumed {
            registerLanguageObserver(viewModel.language) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    private fun registerLanguageObserver(language: LiveData<List<LanguageItem>>) {
        language.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // If no item has isCheck set, the header keeps its previous text.
            val item = it.firstOrNull { it.isCheck }
            item?.let {
                binding.textLanguage.setText(it.title) }
        }
    }

    private fun reloadStartApplication(languageToLoad: String) {
        val locale = Locale(languageToLoad)
        Locale.setDefault(locale)
        // Sets the JVM default locale, then the library applies it, and the true flag makes it
        // relaunch the app.
        LanguageUtils.applyLanguage(locale, true)
    }

    override fun observeVM() {}

    override fun initViews() {
        binding.btnBack.setOnClickListener {
            popBackStack() }

        binding.listLanguage.setHasFixedSize(true)
        binding.listLanguage.adapter = adapter

        binding.textLanguage.setOnClickListener {
            binding.container.transitionToEnd() }
    }

    /**
     * mixColor may give null; then nothing is tinted and null is returned.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        val integar = requireContext().mixColor(templateColor, groupColor)
        integar?.let {
            binding.fakeStatusBar.backgroundTint(it)
            binding.appbar.backgroundTint(it) }

        return integar
    }
}
