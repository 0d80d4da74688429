/*
 * Binds the home_tab_search_pickup_popup layout, a LinearLayout root holding a RecyclerView and a
 * label, both required. The inflate overloads end in bind, which looks the two children up by id
 * and throws a NullPointerException naming the first one absent.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class HomeTabSearchPickupPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final AppCompatTextView optionsLabel;

  private HomeTabSearchPickupPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView options, @NonNull AppCompatTextView optionsLabel) {
    this.rootView = rootView;
    this.options = options;
    this.optionsLabel = optionsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabSearchPickupPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabSearchPickupPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; when attachToParent is
    // true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.home_tab_search_pickup_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabSearchPickupPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // options is looked up before optionsLabel, so if both are missing the message names options.
    missingId: {
      id = R.id.options;
      RecyclerView options = rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }

      id = R.id.optionsLabel;
      AppCompatTextView optionsLabel = rootView.findViewById(id);
      if (optionsLabel == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs only after both children are found.
      return new HomeTabSearchPickupPopupBinding((LinearLayout) rootView, options, optionsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
