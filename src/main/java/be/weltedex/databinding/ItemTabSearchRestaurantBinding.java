/*
 * Binds a restaurant search card layout to typed fields, so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree from
 * R.layout.item_tab_search_restaurant and hands it to bind. bind looks up each required child by
 * id, keeps the root card as both rootView and container, and builds one instance whose fields
 * never change. A missing child stops binding with a NullPointerException naming the first absent
 * id, so a layout edit that drops or renames an id fails at bind time rather than later when the
 * field is read.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds final references to the card and its children; the constructor is private, so inflate and
 * bind are the only ways to get an instance.
 */
public final class ItemTabSearchRestaurantBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final Barrier groupPickup;

  @NonNull
  public final ShapeableImageView iconAvatar;

  @NonNull
  public final ImageFilterView iconFavorite;

  @NonNull
  public final ImageFilterView iconFavoriteKroket;

  @NonNull
  public final ImageFilterView iconReward;

  @NonNull
  public final MaterialTextView textCategories;

  @NonNull
  public final AppCompatTextView textDeliverShip;

  @NonNull
  public final MaterialTextView textDeliverTime;

  @NonNull
  public final MaterialTextView textDistance;

  @NonNull
  public final MaterialTextView textMinPrice;

  @NonNull
  public final MaterialTextView textOpenStatus;

  @NonNull
  public final MaterialTextView textPriceMaxOrMin;

  @NonNull
  public final MaterialTextView textTitle;

  private ItemTabSearchRestaurantBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView container, @NonNull Barrier groupPickup,
      @NonNull ShapeableImageView iconAvatar, @NonNull ImageFilterView iconFavorite,
      @NonNull ImageFilterView iconFavoriteKroket, @NonNull ImageFilterView iconReward,
      @NonNull MaterialTextView textCategories, @NonNull AppCompatTextView textDeliverShip,
      @NonNull MaterialTextView textDeliverTime, @NonNull MaterialTextView textDistance,
      @NonNull MaterialTextView textMinPrice, @NonNull MaterialTextView textOpenStatus,
      @NonNull MaterialTextView textPriceMaxOrMin, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.container = container;
    this.groupPickup = groupPickup;
    this.iconAvatar = iconAvatar;
    this.iconFavorite = iconFavorite;
    this.iconFavoriteKroket = iconFavoriteKroket;
    this.iconReward = iconReward;
    this.textCategories = textCategories;
    this.textDeliverShip = textDeliverShip;
    this.textDeliverTime = textDeliverTime;
    this.textDistance = textDistance;
    this.textMinPrice = textMinPrice;
    this.textOpenStatus = textOpenStatus;
    this.textPriceMaxOrMin = textPriceMaxOrMin;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabSearchRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabSearchRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new card rather than the parent; a
    // given parent only supplies layout params. Attaching is done by hand afterwards so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.item_tab_search_restaurant, parent, false);
    // The view is added before binding, so it is already in the parent's hierarchy when bind runs
    // its lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabSearchRestaurantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast, not looked up, so a root of another type throws ClassCastException
      // before any id is checked.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.groupPickup;
      // findViewById searches the root and all its descendants, so a matching id at any depth
      // satisfies the check; if two views share an id, the first one found is bound.
      Barrier groupPickup = rootView.findViewById(id);
      if (groupPickup == null) {
        break missingId;
      }

      id = R.id.iconAvatar;
      ShapeableImageView iconAvatar = rootView.findViewById(id);
      if (iconAvatar == null) {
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

      id = R.id.iconReward;
      ImageFilterView iconReward = rootView.findViewById(id);
      if (iconReward == null) {
        break missingId;
      }

      id = R.id.textCategories;
      MaterialTextView textCategories = rootView.findViewById(id);
      if (textCategories == null) {
        break missingId;
      }

      id = R.id.textDeliverShip;
      AppCompatTextView textDeliverShip = rootView.findViewById(id);
      if (textDeliverShip == null) {
        break missingId;
      }

      id = R.id.textDeliverTime;
      MaterialTextView textDeliverTime = rootView.findViewById(id);
      if (textDeliverTime == null) {
        break missingId;
      }

      id = R.id.textDistance;
      MaterialTextView textDistance = rootView.findViewById(id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textMinPrice;
      MaterialTextView textMinPrice = rootView.findViewById(id);
      if (textMinPrice == null) {
        break missingId;
      }

      id = R.id.textOpenStatus;
      MaterialTextView textOpenStatus = rootView.findViewById(id);
      if (textOpenStatus == null) {
        break missingId;
      }

      id = R.id.textPriceMaxOrMin;
      MaterialTextView textPriceMaxOrMin = rootView.findViewById(id);
      if (textPriceMaxOrMin == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast again here to fill
      // rootView.
      return new ItemTabSearchRestaurantBinding((MaterialCardView) rootView, container,
          groupPickup, iconAvatar, iconFavorite, iconFavoriteKroket, iconReward, textCategories,
          textDeliverShip, textDeliverTime, textDistance, textMinPrice, textOpenStatus,
          textPriceMaxOrMin, textTitle);
    }
    // This is reached only through a break, and id then holds the first lookup that returned null.
    // The lookup order therefore decides which name is reported when several views are missing.
    // The name has the form package:type/entry, for example "be.weltedex:id/textTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it; the message is the fixed
    // prefix plus the resource name, such as "Missing required view with ID:
    // be.weltedex:id/groupPickup".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
