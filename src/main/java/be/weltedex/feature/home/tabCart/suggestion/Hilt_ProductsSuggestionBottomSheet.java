package be.weltedex.feature.home.tabCart.suggestion;

import be.weltedex.base.BaseBottomSheetFragment;
import be.weltedex.databinding.SheetViewCartBinding;

/**
 * What Hilt generates for the @AndroidEntryPoint ProductsSuggestionBottomSheet: the class it
 * extends, over its real base. It has no fields to inject; the base gives the default ViewModel
 * factory.
 */
public abstract class Hilt_ProductsSuggestionBottomSheet extends BaseBottomSheetFragment<SheetViewCartBinding> {
  Hilt_ProductsSuggestionBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }
}
