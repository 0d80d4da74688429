/*
 * Binds item_product_category: a ConstraintLayout root, two ImageFilterView icons, a plain View
 * named indicator and a TextView. inflate and bind share one path ending in the private
 * constructor. The container field is the root itself, so container and getRoot() return the same
 * object.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemProductCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageFilterView iconFriet;

  @NonNull
  public final ImageFilterView iconKroket;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup. Callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  private ItemProductCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageFilterView iconFriet,
      @NonNull ImageFilterView iconKroket, @NonNull View indicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.iconFriet = iconFriet;
    this.iconKroket = iconKroket;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. Attaching happens below through addView, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before a
      // missing child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in the order iconFriet, iconKroket, indicator, text. For example, with only
      // text missing, the first three succeed and id ends as R.id.text.
      id = R.id.iconFriet;
      ImageFilterView iconFriet = rootView.findViewById(id);
      if (iconFriet == null) {
        break missingId;
      }

      id = R.id.iconKroket;
      ImageFilterView iconKroket = rootView.findViewById(id);
      if (iconKroket == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemProductCategoryBinding((ConstraintLayout) rootView, container, iconFriet,
          iconKroket, indicator, text);
    }
    // Reached only by a break. The resource name of the failed id is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
