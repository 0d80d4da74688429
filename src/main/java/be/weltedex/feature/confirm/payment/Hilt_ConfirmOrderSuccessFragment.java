package be.weltedex.feature.confirm.payment;

import be.weltedex.base.BaseDialogFragment;

/**
 * What Hilt generates for the @AndroidEntryPoint ConfirmOrderSuccessFragment: the class it
 * extends, over its real base. It has no fields to inject; the base gives the default ViewModel
 * factory.
 */
public abstract class Hilt_ConfirmOrderSuccessFragment extends BaseDialogFragment {
  Hilt_ConfirmOrderSuccessFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
