/*
 * Binds the item_tab_home_horizontal layout, a ConstraintLayout root holding two ImageFilterViews,
 * two TextViews and a ShapeableImageView. inflate builds the layout and passes its root to bind.
 * bind looks up those five children by id in a fixed order and throws, naming the first missing
 * one, before any binding object is created. The returned object exposes each view as a public
 * final field.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTabHomeHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView iconFavoriteFriet;

  @NonNull
  public final ImageFilterView iconFavoriteKroket;

  @NonNull
  public final TextView tabHomeDistant;

  @NonNull
  public final ShapeableImageView tabHomeIcon;

  @NonNull
  public final TextView tabHomeTitle;

  private ItemTabHomeHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView iconFavoriteFriet, @NonNull ImageFilterView iconFavoriteKroket,
      @NonNull TextView tabHomeDistant, @NonNull ShapeableImageView tabHomeIcon,
      @NonNull TextView tabHomeTitle) {
    this.rootView = rootView;
    this.iconFavoriteFriet = iconFavoriteFriet;
    this.iconFavoriteKroket = iconFavoriteKroket;
    this.tabHomeDistant = tabHomeDistant;
    this.tabHomeIcon = tabHomeIcon;
    this.tabHomeTitle = tabHomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; parent only lends layout
    // params, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_tab_home_horizontal, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeHorizontalBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in this order, so if iconFavoriteFriet and tabHomeTitle are both absent, the
      // error names iconFavoriteFriet.
      id = R.id.iconFavoriteFriet;
      ImageFilterView iconFavoriteFriet = (ImageFilterView) rootView.findViewById(id);
      if (iconFavoriteFriet == null) {
        break missingId;
      }

      id = R.id.iconFavoriteKroket;
      ImageFilterView iconFavoriteKroket = (ImageFilterView) rootView.findViewById(id);
      if (iconFavoriteKroket == null) {
        break missingId;
      }

      id = R.id.tabHomeDistant;
      TextView tabHomeDistant = (TextView) rootView.findViewById(id);
      if (tabHomeDistant == null) {
        break missingId;
      }

      id = R.id.tabHomeIcon;
      // The cast assumes the view with this id is a ShapeableImageView; a view of another class
      // throws ClassCastException rather than the missing-view error.
      ShapeableImageView tabHomeIcon = (ShapeableImageView) rootView.findViewById(id);
      if (tabHomeIcon == null) {
        break missingId;
      }

      id = R.id.tabHomeTitle;
      TextView tabHomeTitle = (TextView) rootView.findViewById(id);
      if (tabHomeTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed.
      return new ItemTabHomeHorizontalBinding((ConstraintLayout) rootView, iconFavoriteFriet,
          iconFavoriteKroket, tabHomeDistant, tabHomeIcon, tabHomeTitle);
    }
    // getResourceName gives the package:type/entry name of the failed id, so the message reads as
    // a view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
