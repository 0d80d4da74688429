package be.weltedex.feature.homeHistory.detail;

import be.weltedex.base.BaseBottomSheetFragment;
import be.weltedex.databinding.FragmentHomeHistoryDetailBinding;

/**
 * What Hilt generates for the @AndroidEntryPoint HomeHistoryDetailFragment: the class it extends,
 * over its real base. It has no fields to inject; the base gives the default ViewModel factory.
 */
public abstract class Hilt_HomeHistoryDetailFragment extends BaseBottomSheetFragment<FragmentHomeHistoryDetailBinding> {
  Hilt_HomeHistoryDetailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
