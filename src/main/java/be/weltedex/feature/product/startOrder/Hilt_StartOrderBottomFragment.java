package be.weltedex.feature.product.startOrder;

import be.weltedex.base.BaseBottomSheetFragment;
import be.weltedex.databinding.SheetStartOrderBinding;

/**
 * What Hilt generates for the @AndroidEntryPoint StartOrderBottomFragment: the class it extends,
 * over its real base. It has no fields to inject; the base gives the default ViewModel factory.
 */
public abstract class Hilt_StartOrderBottomFragment extends BaseBottomSheetFragment<SheetStartOrderBinding> {
  Hilt_StartOrderBottomFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}
