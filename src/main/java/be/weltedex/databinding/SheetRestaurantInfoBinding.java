/*
 * Binds the views of the sheet_restaurant_info layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate method builds the hierarchy and hands its root to bind,
 * or a caller passes an already inflated root straight to bind. bind looks up each required view
 * by id in a fixed order, and the first one it cannot find stops construction with a
 * NullPointerException that names that id. After construction the object only holds references and
 * does not follow later changes to the hierarchy.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;

/**
 * Every public field is non-null once an instance exists, because bind builds one only after all
 * seventeen lookups succeed.
 */
public final class SheetRestaurantInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blockTitleLabel;

  @NonNull
  public final FrameLayout cardMap;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final TextView sheetAddress;

  @NonNull
  public final TextView sheetCostValue;

  @NonNull
  public final TextView sheetDeliveryCost;

  @NonNull
  public final TextView sheetDeliveryMinimum;

  @NonNull
  public final TextView sheetDeliveryTimeMinimum;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView sheetMinimumValue;

  @NonNull
  public final TextView sheetMinimumValue2;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView tabDelivery;

  @NonNull
  public final TextView tabOnThePost;

  @NonNull
  public final TextView tabPickUp;

  @NonNull
  public final ViewPager2 viewPagerTime;

  /**
   * Private, so bind is the only way to get an instance, and bind passes views only after checking
   * each one against null.
   */
  private SheetRestaurantInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout blockTitleLabel, @NonNull FrameLayout cardMap,
      @NonNull FragmentContainerView map, @NonNull LoadingView progressBar,
      @NonNull TextView sheetAddress, @NonNull TextView sheetCostValue,
      @NonNull TextView sheetDeliveryCost, @NonNull TextView sheetDeliveryMinimum,
      @NonNull TextView sheetDeliveryTimeMinimum, @NonNull ImageFilterView sheetIcon,
      @NonNull TextView sheetMinimumValue, @NonNull TextView sheetMinimumValue2,
      @NonNull TextView sheetTitle, @NonNull TextView tabDelivery, @NonNull TextView tabOnThePost,
      @NonNull TextView tabPickUp, @NonNull ViewPager2 viewPagerTime) {
    this.rootView = rootView;
    this.blockTitleLabel = blockTitleLabel;
    this.cardMap = cardMap;
    this.map = map;
    this.progressBar = progressBar;
    this.sheetAddress = sheetAddress;
    this.sheetCostValue = sheetCostValue;
    this.sheetDeliveryCost = sheetDeliveryCost;
    this.sheetDeliveryMinimum = sheetDeliveryMinimum;
    this.sheetDeliveryTimeMinimum = sheetDeliveryTimeMinimum;
    this.sheetIcon = sheetIcon;
    this.sheetMinimumValue = sheetMinimumValue;
    this.sheetMinimumValue2 = sheetMinimumValue2;
    this.sheetTitle = sheetTitle;
    this.tabDelivery = tabDelivery;
    this.tabOnThePost = tabOnThePost;
    this.tabPickUp = tabPickUp;
    this.viewPagerTime = viewPagerTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static SheetRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent without adding it yet.
    View root = inflater.inflate(R.layout.sheet_restaurant_info, parent, false);
    // With attachToRoot true the inflater would return the parent rather than the layout's top
    // view, which bind needs, so attaching happens here by hand; a true flag needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, whether it came from inflate or
   * elsewhere; the root itself must be a ConstraintLayout.
   */
  @NonNull
  public static SheetRestaurantInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found. The lookups run in field order, so if both cardMap and viewPagerTime are missing,
      // only cardMap is reported.
      id = R.id.blockTitleLabel;
      LinearLayout blockTitleLabel = rootView.findViewById(id);
      if (blockTitleLabel == null) {
        break missingId;
      }

      id = R.id.cardMap;
      FrameLayout cardMap = rootView.findViewById(id);
      if (cardMap == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sheetAddress;
      TextView sheetAddress = rootView.findViewById(id);
      if (sheetAddress == null) {
        break missingId;
      }

      id = R.id.sheetCostValue;
      TextView sheetCostValue = rootView.findViewById(id);
      if (sheetCostValue == null) {
        break missingId;
      }

      id = R.id.sheetDeliveryCost;
      TextView sheetDeliveryCost = rootView.findViewById(id);
      if (sheetDeliveryCost == null) {
        break missingId;
      }

      id = R.id.sheetDeliveryMinimum;
      TextView sheetDeliveryMinimum = rootView.findViewById(id);
      if (sheetDeliveryMinimum == null) {
        break missingId;
      }

      id = R.id.sheetDeliveryTimeMinimum;
      TextView sheetDeliveryTimeMinimum = rootView.findViewById(id);
      if (sheetDeliveryTimeMinimum == null) {
        break missingId;
      }

      id = R.id.sheetIcon;
      ImageFilterView sheetIcon = rootView.findViewById(id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.sheetMinimumValue;
      TextView sheetMinimumValue = rootView.findViewById(id);
      if (sheetMinimumValue == null) {
        break missingId;
      }

      id = R.id.sheetMinimumValue2;
      TextView sheetMinimumValue2 = rootView.findViewById(id);
      if (sheetMinimumValue2 == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = rootView.findViewById(id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.tabDelivery;
      TextView tabDelivery = rootView.findViewById(id);
      if (tabDelivery == null) {
        break missingId;
      }

      id = R.id.tabOnThePost;
      TextView tabOnThePost = rootView.findViewById(id);
      if (tabOnThePost == null) {
        break missingId;
      }

      id = R.id.tabPickUp;
      TextView tabPickUp = rootView.findViewById(id);
      if (tabPickUp == null) {
        break missingId;
      }

      id = R.id.viewPagerTime;
      ViewPager2 viewPagerTime = rootView.findViewById(id);
      if (viewPagerTime == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new SheetRestaurantInfoBinding((ConstraintLayout) rootView, blockTitleLabel, cardMap,
          map, progressBar, sheetAddress, sheetCostValue, sheetDeliveryCost, sheetDeliveryMinimum,
          sheetDeliveryTimeMinimum, sheetIcon, sheetMinimumValue, sheetMinimumValue2, sheetTitle,
          tabDelivery, tabOnThePost, tabPickUp, viewPagerTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so a missing sheetIcon is reported with the entry sheetIcon rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
