/*
 * Gives typed access to the eleven child views of the view_page_one_history_detail layout, whose
 * root is a ConstraintLayout. The inflate overloads build the layout and pass its root to bind,
 * which resolves each ID in turn and stops at the first absent one. All fields are final and set
 * once by the private constructor. An instance is therefore obtained only through inflate or bind
 * and always refers to the tree it was built from.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ViewPageOneHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TextView textCouponDiscount;

  @NonNull
  public final TextView textOrderedItems;

  @NonNull
  public final TextView textRestaurant;

  @NonNull
  public final TextView textSubtotal;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textValueCoupon;

  @NonNull
  public final TextView textValueSubtotal;

  @NonNull
  public final TextView textValueTotal;

  private ViewPageOneHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuide, @NonNull RecyclerView recyclerView,
      @NonNull Guideline startGuide, @NonNull TextView textCouponDiscount,
      @NonNull TextView textOrderedItems, @NonNull TextView textRestaurant,
      @NonNull TextView textSubtotal, @NonNull TextView textTotal,
      @NonNull TextView textValueCoupon, @NonNull TextView textValueSubtotal,
      @NonNull TextView textValueTotal) {
    this.rootView = rootView;
    this.endGuide = endGuide;
    this.recyclerView = recyclerView;
    this.startGuide = startGuide;
    this.textCouponDiscount = textCouponDiscount;
    this.textOrderedItems = textOrderedItems;
    this.textRestaurant = textRestaurant;
    this.textSubtotal = textSubtotal;
    this.textTotal = textTotal;
    this.textValueCoupon = textValueCoupon;
    this.textValueSubtotal = textValueSubtotal;
    this.textValueTotal = textValueTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageOneHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageOneHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the returned view is always the new root, never
    // parent.
    View root = inflater.inflate(R.layout.view_page_one_history_detail, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageOneHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit: each failed lookup breaks out with id still set to
    // that view's ID, and the return is reached only when every lookup succeeds.
    missingId: {
      id = R.id.endGuide;
      // findViewById searches the root and all its descendants, so each ID may sit at any depth in
      // the tree.
      Guideline endGuide = rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      // Lookups run in alphabetical ID order, which decides the error when several views are
      // missing. If recyclerView and textTotal are both absent, the message names recyclerView and
      // textTotal is never checked.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = rootView.findViewById(id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.textCouponDiscount;
      TextView textCouponDiscount = rootView.findViewById(id);
      if (textCouponDiscount == null) {
        break missingId;
      }

      id = R.id.textOrderedItems;
      TextView textOrderedItems = rootView.findViewById(id);
      if (textOrderedItems == null) {
        break missingId;
      }

      id = R.id.textRestaurant;
      TextView textRestaurant = rootView.findViewById(id);
      if (textRestaurant == null) {
        break missingId;
      }

      id = R.id.textSubtotal;
      TextView textSubtotal = rootView.findViewById(id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = rootView.findViewById(id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textValueCoupon;
      TextView textValueCoupon = rootView.findViewById(id);
      if (textValueCoupon == null) {
        break missingId;
      }

      id = R.id.textValueSubtotal;
      TextView textValueSubtotal = rootView.findViewById(id);
      if (textValueSubtotal == null) {
        break missingId;
      }

      id = R.id.textValueTotal;
      TextView textValueTotal = rootView.findViewById(id);
      if (textValueTotal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails this cast after all lookups
      // have passed.
      return new ViewPageOneHistoryDetailBinding((ConstraintLayout) rootView, endGuide, recyclerView,
          startGuide, textCouponDiscount, textOrderedItems, textRestaurant, textSubtotal, textTotal,
          textValueCoupon, textValueSubtotal, textValueTotal);
    }
    // getResourceName yields the package:type/entry form, so the message ends with the full
    // resource name, such as one ending in id/textTotal.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
