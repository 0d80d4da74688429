package be.weltedex.feature.product.detail;

import be.weltedex.base.BaseDialogFragment;

/**
 * What Hilt generates for the @AndroidEntryPoint ProductDetailDialogFragment: the class it
 * extends, over its real base. It has no fields to inject; the base gives the default ViewModel
 * factory.
 */
public abstract class Hilt_ProductDetailDialogFragment extends BaseDialogFragment {
  Hilt_ProductDetailDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
