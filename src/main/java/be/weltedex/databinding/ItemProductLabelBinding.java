/*
 * Binds item_product_label, a MaterialCardView root holding an ImageFilterView and a TextView.
 * bind takes cardLabel from the root itself, so cardLabel and getRoot() are the same card. It then
 * finds iconLabel and textLabel by id and builds the binding through the private constructor.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemProductLabelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardLabel;

  @NonNull
  public final ImageFilterView iconLabel;

  @NonNull
  public final TextView textLabel;

  private ItemProductLabelBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardLabel, @NonNull ImageFilterView iconLabel,
      @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.cardLabel = cardLabel;
    this.iconLabel = iconLabel;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. Attaching is done below, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast first, so a wrong root type fails with ClassCastException before either child is
      // searched.
      MaterialCardView cardLabel = (MaterialCardView) rootView;

      // iconLabel is looked up before textLabel. If iconLabel exists but textLabel does not, id is
      // R.id.textLabel when the block exits.
      id = R.id.iconLabel;
      ImageFilterView iconLabel = rootView.findViewById(id);
      if (iconLabel == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = rootView.findViewById(id);
      if (textLabel == null) {
        break missingId;
      }

      return new ItemProductLabelBinding((MaterialCardView) rootView, cardLabel, iconLabel,
          textLabel);
    }
    // Reached only by a break. The resource name of the failed id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
