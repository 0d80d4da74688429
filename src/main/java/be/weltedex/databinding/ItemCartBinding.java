/*
 * Binds the item_cart layout, a ConstraintLayout root holding nine required children: four
 * ImageFilterView controls, a LinearLayoutCompat, a RecyclerView and three TextViews. Callers
 * reach bind either directly with an inflated view or through an inflate overload, which inflates
 * with attachToRoot false and optionally adds the root to the parent. bind looks the children up
 * in a fixed order and throws a NullPointerException naming the first missing id. Otherwise the
 * private constructor stores every reference in final fields, and getRoot returns the root.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemCartBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; held privately and returned only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView btnMinus;

  @NonNull
  public final ImageFilterView btnPlus;

  @NonNull
  public final ImageFilterView iconCartDelete;

  @NonNull
  public final ImageFilterView iconCartInfo;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final RecyclerView listOptions;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtQuantity;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null.
   */
  private ItemCartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView btnMinus,
      @NonNull ImageFilterView btnPlus, @NonNull ImageFilterView iconCartDelete,
      @NonNull ImageFilterView iconCartInfo, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull RecyclerView listOptions, @NonNull TextView textTitle, @NonNull TextView txtPrice,
      @NonNull TextView txtQuantity) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.iconCartDelete = iconCartDelete;
    this.iconCartInfo = iconCartInfo;
    this.linearLayoutCompat = linearLayoutCompat;
    this.listOptions = listOptions;
    this.textTitle = textTitle;
    this.txtPrice = txtPrice;
    this.txtQuantity = txtQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's own root, while a non-null parent
    // still lets LayoutInflater build fitting layout parameters; the addView below requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with btnMinus and btnPlus present but iconCartDelete absent, id is
    // R.id.iconCartDelete at the break, the message names it, and the remaining six ids are not
    // searched.
    missingId: {
      id = R.id.btnMinus;
      ImageFilterView btnMinus = rootView.findViewById(id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageFilterView btnPlus = rootView.findViewById(id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.iconCartDelete;
      ImageFilterView iconCartDelete = rootView.findViewById(id);
      if (iconCartDelete == null) {
        break missingId;
      }

      id = R.id.iconCartInfo;
      ImageFilterView iconCartInfo = rootView.findViewById(id);
      if (iconCartInfo == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.listOptions;
      RecyclerView listOptions = rootView.findViewById(id);
      if (listOptions == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtQuantity;
      TextView txtQuantity = rootView.findViewById(id);
      if (txtQuantity == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the nine lookups, so a root of another type fails
      // with ClassCastException only once all children exist.
      return new ItemCartBinding((ConstraintLayout) rootView, btnMinus, btnPlus, iconCartDelete,
          iconCartInfo, linearLayoutCompat, listOptions, textTitle, txtPrice, txtQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
