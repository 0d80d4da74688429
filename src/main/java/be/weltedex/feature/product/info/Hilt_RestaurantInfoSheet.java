package be.weltedex.feature.product.info;

import be.weltedex.base.BaseBottomSheetFragment;
import be.weltedex.databinding.SheetRestaurantInfoBinding;

/**
 * What Hilt generates for the @AndroidEntryPoint RestaurantInfoSheet: the class it extends, over
 * its real base. It has no fields to inject; the base gives the default ViewModel factory.
 */
public abstract class Hilt_RestaurantInfoSheet extends BaseBottomSheetFragment<SheetRestaurantInfoBinding> {
  Hilt_RestaurantInfoSheet(int contentLayoutId) {
    super(contentLayoutId);
  }
}
