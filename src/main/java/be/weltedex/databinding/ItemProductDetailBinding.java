/*
 * Binds item_product_detail: a MaterialCardView root holding an avatar, three ImageFilterView
 * icons, an inner ConstraintLayout, a Guideline, a label RecyclerView and three TextViews. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds ten children by id
 * and passes them, the container and the root to the private constructor. container and getRoot()
 * return the same card, since bind takes container from the root by a cast rather than a lookup.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemProductDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageFilterView btnHeart;

  /**
   * Inner ConstraintLayout found by id. It is distinct from container, which is the card root.
   */
  @NonNull
  public final ConstraintLayout containContent;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageFilterView iconFavorite;

  @NonNull
  public final ImageFilterView iconFavoriteKroket;

  @NonNull
  public final RecyclerView listLabel;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textRestaurantName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null when
   * it runs.
   */
  private ItemProductDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView avatar, @NonNull ImageFilterView btnHeart,
      @NonNull ConstraintLayout containContent, @NonNull MaterialCardView container,
      @NonNull Guideline guideline7, @NonNull ImageFilterView iconFavorite,
      @NonNull ImageFilterView iconFavoriteKroket, @NonNull RecyclerView listLabel,
      @NonNull TextView textDescription, @NonNull TextView textPrice,
      @NonNull TextView textRestaurantName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnHeart = btnHeart;
    this.containContent = containContent;
    this.container = container;
    this.guideline7 = guideline7;
    this.iconFavorite = iconFavorite;
    this.iconFavoriteKroket = iconFavoriteKroket;
    this.listLabel = listLabel;
    this.textDescription = textDescription;
    this.textPrice = textPrice;
    this.textRestaurantName = textRestaurantName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. A non-null parent only supplies layout parameters, and
    // attaching is done below through addView, which needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a MaterialCardView root whose subtree holds all ten ids. Because the lookups run in a
   * fixed order, a failure reports only the first missing view.
   */
  @NonNull
  public static ItemProductDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnHeart;
      ImageFilterView btnHeart = rootView.findViewById(id);
      if (btnHeart == null) {
        break missingId;
      }

      id = R.id.containContent;
      ConstraintLayout containContent = rootView.findViewById(id);
      if (containContent == null) {
        break missingId;
      }

      // This cast sits between the third and fourth lookups. A root that is not a MaterialCardView
      // is only detected once avatar, btnHeart and containContent have been found; if any of those
      // is missing, the missing-view exception is thrown instead.
      MaterialCardView container = (MaterialCardView) rootView;

      // For example, if guideline7 and textPrice are both absent, the block exits here with id
      // equal to R.id.guideline7, and textPrice is never looked up.
      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.iconFavorite;
      ImageFilterView iconFavorite = rootView.findViewById(id);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.iconFavoriteKroket;
      ImageFilterView iconFavoriteKroket = rootView.findViewById(id);
      if (iconFavoriteKroket == null) {
        break missingId;
      }

      id = R.id.listLabel;
      RecyclerView listLabel = rootView.findViewById(id);
      if (listLabel == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textRestaurantName;
      TextView textRestaurantName = rootView.findViewById(id);
      if (textRestaurantName == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter. It is the same object already passed as
      // container.
      return new ItemProductDetailBinding((MaterialCardView) rootView, avatar, btnHeart,
          containContent, container, guideline7, iconFavorite, iconFavoriteKroket, listLabel,
          textDescription, textPrice, textRestaurantName);
    }
    // The failed id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
