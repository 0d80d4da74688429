/*
 * Binds the tab_three_cart_fragment layout's next button and payment method list to typed final
 * fields. bind looks up both by id, throws a NullPointerException naming the first one missing,
 * and otherwise wraps the root, which must be a ConstraintLayout.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class TabThreeCartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView listPaymentMethod;

  private TabThreeCartFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull RecyclerView listPaymentMethod) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.listPaymentMethod = listPaymentMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabThreeCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabThreeCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.tab_three_cart_fragment, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabThreeCartFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // btnNext is checked first, so if both views are missing only btnNext is reported.
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.listPaymentMethod;
      RecyclerView listPaymentMethod = rootView.findViewById(id);
      if (listPaymentMethod == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; a root that is not a ConstraintLayout then fails
      // with ClassCastException.
      return new TabThreeCartFragmentBinding((ConstraintLayout) rootView, btnNext,
          listPaymentMethod);
    }
    // Reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
