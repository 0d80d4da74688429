/*
 * Binds the single allergiesIcon image of the product_detail_allergies_item layout, with a
 * LinearLayout as root. inflate hands the inflated root to bind. bind either finds the icon and
 * builds the binding, or throws a NullPointerException naming the missing id.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ProductDetailAllergiesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView allergiesIcon;

  private ProductDetailAllergiesItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView allergiesIcon) {
    this.rootView = rootView;
    this.allergiesIcon = allergiesIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailAllergiesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailAllergiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root that parent's layout params
    // without adding it, leaving the caller free to add it where needed.
    View root = inflater.inflate(R.layout.product_detail_allergies_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailAllergiesItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.allergiesIcon;
      AppCompatImageView allergiesIcon = rootView.findViewById(id);
      if (allergiesIcon == null) {
        break missingId;
      }

      // The icon was found; the cast requires the layout's top element to be a LinearLayout.
      return new ProductDetailAllergiesItemBinding((LinearLayout) rootView, allergiesIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
