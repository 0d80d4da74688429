package be.weltedex.feature.confirm.confirmsuccess;

import be.weltedex.base.BaseFragment;
import be.weltedex.databinding.FragmentConfirmSuccessBinding;

/**
 * What Hilt generates for the @AndroidEntryPoint ConfirmSuccessFragment: the class it extends,
 * over its real base. It has no fields to inject; the base gives the default ViewModel factory.
 */
public abstract class Hilt_ConfirmSuccessFragment extends BaseFragment<FragmentConfirmSuccessBinding> {
  Hilt_ConfirmSuccessFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
