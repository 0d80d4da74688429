package be.weltedex.feature.home.tabSearch.itemPages;

import androidx.fragment.app.Fragment;

/**
 * What Hilt generates for the @AndroidEntryPoint PagerRestaurantsFragment: the class it extends,
 * over its real base. It has no fields to inject and gets no ViewModel.
 */
public abstract class Hilt_PagerRestaurantsFragment extends Fragment {
  Hilt_PagerRestaurantsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
