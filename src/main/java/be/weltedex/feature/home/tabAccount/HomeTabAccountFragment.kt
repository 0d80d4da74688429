/*
 * Shows the account tab as a list of profile rows from HomeTabAccountVM, drawn by
 * TabAccountAdapter. Tapping a row dispatches on its type to one of three actions: in-graph
 * navigation, an external ACTION_VIEW link, or a call on the host's IHomeNavigation. The host is
 * captured in onAttach only if it implements that interface, and released in onDetach. Template
 * and group colors are mixed and applied as a tint to the fakeStatusBar view and the app bar.
 */
package be.weltedex.feature.home.tabAccount

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.base.BaseFragment
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.data.model.ProfileItem
import be.weltedex.data.source.repository.Repository
import be.weltedex.databinding.HomeTabAccountFragmentBinding
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.template.utils.mixColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeTabAccountFragment : BaseFragment<
        HomeTabAccountFragmentBinding>(R.layout.home_tab_account_fragment) {

    /**
     * Set only while attached to a host that implements IHomeNavigation. It stays null otherwise,
     * so the logout and login rows then do nothing.
     */
    private var iNavigation: IHomeNavigation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IHomeNavigation) {
            iNavigation = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment keeps no reference to the activity after leaving it.
        iNavigation = null
    }

    @Inject
    lateinit var repository: Repository

    override val binding by viewBinding(HomeTabAccountFragmentBinding::bind)
    private val viewModel: HomeTabAccountVM by viewModels()

    private val adapter: TabAccountAdapter by lazy {
        TabAccountAdapter { data: ProfileItem, _ -> handleTapItemListener(data) }
    }

    companion object {
        fun newInstance() = HomeTabAccountFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar as View)
        binding.listData.setHasFixedSize(true)
    }

    override fun initViews() {
        // Each emission builds a new adapter, submits the list and sets it on the RecyclerView.
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        lifecycleScope.launch {
            viewModel.getFieldsLiveData().observe(viewLifecycleOwner) { data ->
                TabAccountAdapter { item: ProfileItem, _ ->
                    handleTapItemListener(item)
                }.also { tabAdapter ->
                    tabAdapter.submitList(data)
                    binding.listData.adapter = tabAdapter
                }

            }
        }
    }

    // data.type identifies which account row was tapped
    private fun handleTapItemListener(data: ProfileItem) {
        // Types 1 and 6 navigate within the nav graph, 2 to 5 open external links, and 7 and 8 go
        // through the host. Any other type is ignored.
        when (data.type) {
            1 -> navigate(R.id.updateProfile)
            2 -> startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://www.company.example/")
                )
            )

            3 -> startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://company.example/pdf/" + "Algemene-voorwaarden-eindgebruiker%20FINAL.pdf"
                    )
                )
            )

            4 -> startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://company.example/pdf/" + "Privacy-policy-FINAL.pdf"
                    )
                )
            )

            5 -> startActivity(createFacebookIntent())
            6 -> navigate(R.id.profileLanguageFragment)
            7 -> iNavigation?.openLogoutScreen()
            8 -> iNavigation?.openLoginScreen()
            else -> {}
        }
    }

    /**
     * The mixed color may be null, and then nothing is tinted and null is returned to the caller.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        val color = requireContext().mixColor(templateColor, groupColor)
        color?.let {
            binding.fakeStatusBar.backgroundTint(it)
            binding.appbar.backgroundTint(it)
        }
        return color
    }

    private fun createFacebookIntent(): Intent {
        return try {
            // getPackageInfo throws if the package is not installed, so the catch below falls back
            // to opening the page as a web link.
            requireContext().packageManager.getPackageInfo("com.facebook.katana", 0)
            Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/FACEBOOK_PAGE_ID"))
        } catch (e: Exception) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/examplepage")
            )
        }
    }
}
