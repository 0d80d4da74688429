/*
 * Binds an item_home_search_restaurant_empty layout whose whole tree is a single TextView, so
 * there are no child lookups. bind checks for null, casts the root, and uses it both as the root
 * and as the text field.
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

public final class ItemHomeSearchRestaurantEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemHomeSearchRestaurantEmptyBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSearchRestaurantEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSearchRestaurantEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_search_restaurant_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSearchRestaurantEmptyBinding bind(@NonNull View rootView) {
    // The explicit null check is what rejects a null root, because without any findViewById calls
    // nothing else here dereferences it, and casting null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and text are the same object; a root that is not a TextView throws a ClassCastException
    // here.
    TextView text = (TextView) rootView;

    return new ItemHomeSearchRestaurantEmptyBinding((TextView) rootView, text);
  }
}
