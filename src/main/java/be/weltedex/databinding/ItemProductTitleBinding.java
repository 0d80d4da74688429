/*
 * Binds the item_product_title layout, a ConstraintLayout root holding a sort ImageFilterView, a
 * RecyclerView and a category TextView. inflate builds the layout and passes its root to bind.
 * bind finds each child by id and returns an object whose public fields point straight at those
 * views, so callers need no further findViewById calls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemProductTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView btnSort;

  /**
   * Same object as the root view, because bind casts the root itself instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final TextView textCategory;

  private ItemProductTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView btnSort, @NonNull ConstraintLayout container,
      @NonNull RecyclerView listItems, @NonNull TextView textCategory) {
    this.rootView = rootView;
    this.btnSort = btnSort;
    this.container = container;
    this.listItems = listItems;
    this.textCategory = textCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's own root rather than parent; parent,
    // when given, only supplies layout params, and attaching happens below through addView.
    View root = inflater.inflate(R.layout.item_product_title, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductTitleBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnSort;
      ImageFilterView btnSort = (ImageFilterView) rootView.findViewById(id);
      if (btnSort == null) {
        break missingId;
      }

      // No lookup here, so this step cannot take the missing-view path; a root that is not a
      // ConstraintLayout throws ClassCastException instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.listItems;
      RecyclerView listItems = (RecyclerView) rootView.findViewById(id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.textCategory;
      TextView textCategory = (TextView) rootView.findViewById(id);
      if (textCategory == null) {
        break missingId;
      }

      return new ItemProductTitleBinding((ConstraintLayout) rootView, btnSort, container,
          listItems, textCategory);
    }
    // id still holds the lookup that returned null, so a layout without textCategory gives a
    // message ending in id/textCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
