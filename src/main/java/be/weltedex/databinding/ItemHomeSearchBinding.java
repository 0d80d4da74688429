/*
 * Holds typed references to the child views of an item_home_search layout: a block, two image
 * views, a text input inside a card, and a text view. inflate builds the tree and delegates to
 * bind. bind resolves the six ids in order and stops at the first absent one with a
 * NullPointerException naming it. On success the root is cast to ConstraintLayout and stored
 * together with the children, and getRoot returns that same root.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class ItemHomeSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout homeItemBlock;

  @NonNull
  public final ImageFilterView homeSearchChecked;

  @NonNull
  public final ImageFilterView homeSearchClear;

  /**
   * Declared as the Material TextInputEditText type, so the view found under this id must be that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextInputEditText homeSearchHouseNumber;

  @NonNull
  public final MaterialCardView homeSearchHouseNumberBlock;

  @NonNull
  public final MaterialTextView homeSearchText;

  private ItemHomeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout homeItemBlock, @NonNull ImageFilterView homeSearchChecked,
      @NonNull ImageFilterView homeSearchClear,
      @NonNull TextInputEditText homeSearchHouseNumber,
      @NonNull MaterialCardView homeSearchHouseNumberBlock,
      @NonNull MaterialTextView homeSearchText) {
    this.rootView = rootView;
    this.homeItemBlock = homeItemBlock;
    this.homeSearchChecked = homeSearchChecked;
    this.homeSearchClear = homeSearchClear;
    this.homeSearchHouseNumber = homeSearchHouseNumber;
    this.homeSearchHouseNumberBlock = homeSearchHouseNumberBlock;
    this.homeSearchText = homeSearchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is left detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_search, parent, false);
    // attachToParent only works with a non-null parent; passing true with null reaches addView on
    // null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, and findViewById searches the whole subtree, so each id
    // may sit anywhere below the root, not only among its direct children.
    missingId: {
      id = R.id.homeItemBlock;
      FrameLayout homeItemBlock = rootView.findViewById(id);
      if (homeItemBlock == null) {
        break missingId;
      }

      id = R.id.homeSearchChecked;
      ImageFilterView homeSearchChecked = rootView.findViewById(id);
      if (homeSearchChecked == null) {
        break missingId;
      }

      id = R.id.homeSearchClear;
      ImageFilterView homeSearchClear = rootView.findViewById(id);
      if (homeSearchClear == null) {
        break missingId;
      }

      id = R.id.homeSearchHouseNumber;
      TextInputEditText homeSearchHouseNumber = rootView.findViewById(id);
      if (homeSearchHouseNumber == null) {
        break missingId;
      }

      id = R.id.homeSearchHouseNumberBlock;
      MaterialCardView homeSearchHouseNumberBlock = rootView.findViewById(id);
      if (homeSearchHouseNumberBlock == null) {
        break missingId;
      }

      id = R.id.homeSearchText;
      MaterialTextView homeSearchText = rootView.findViewById(id);
      if (homeSearchText == null) {
        break missingId;
      }

      // The cast happens only here, so a root that is not a ConstraintLayout passes every lookup
      // and then fails with a ClassCastException.
      return new ItemHomeSearchBinding((ConstraintLayout) rootView, homeItemBlock,
          homeSearchChecked, homeSearchClear, homeSearchHouseNumber, homeSearchHouseNumberBlock,
          homeSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
