/*
 * Wraps the item_pager_search_restaurant layout, whose root is itself a RecyclerView. The binding
 * therefore holds that one view under two names: the private root returned by getRoot and the
 * public listData field. Both inflate overloads end in the same check, cast and construct step in
 * bind.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemPagerSearchRestaurantBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView listData;

  private ItemPagerSearchRestaurantBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listData) {
    this.rootView = rootView;
    this.listData = listData;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerSearchRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerSearchRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters only. Attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pager_search_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerSearchRestaurantBinding bind(@NonNull View rootView) {
    // Checked explicitly because no findViewById call follows that would fail first. A null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the list itself. Any other view type makes this cast
    // throw ClassCastException.
    RecyclerView listData = (RecyclerView) rootView;

    return new ItemPagerSearchRestaurantBinding((RecyclerView) rootView, listData);
  }
}
