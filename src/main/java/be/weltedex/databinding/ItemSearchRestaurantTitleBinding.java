/*
 * Holds the item_search_restaurant_title layout, whose root is a TextView with no child views to
 * look up, so the binding exposes only getRoot.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemSearchRestaurantTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSearchRestaurantTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRestaurantTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRestaurantTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; parent only lends layout
    // params, and a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_search_restaurant_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRestaurantTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view's type; a root of any other class throws
    // ClassCastException.
    return new ItemSearchRestaurantTitleBinding((TextView) rootView);
  }
}
