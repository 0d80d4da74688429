/*
 * Binds the item_tab_search_pickup layout, a LinearLayout root holding an AppCompatImageView and a
 * MaterialTextView. inflate builds the layout and hands its root to bind. bind finds
 * optionsChecked and then textAddress by id and returns them as public fields, or throws with the
 * resource name of the first one that is missing.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.textview.MaterialTextView;

public final class ItemTabSearchPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView optionsChecked;

  @NonNull
  public final MaterialTextView textAddress;

  private ItemTabSearchPickupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView optionsChecked, @NonNull MaterialTextView textAddress) {
    this.rootView = rootView;
    this.optionsChecked = optionsChecked;
    this.textAddress = textAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabSearchPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabSearchPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned instead of parent; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_tab_search_pickup, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabSearchPickupBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // optionsChecked is checked first, so it is the one reported when both views are absent.
      id = R.id.optionsChecked;
      AppCompatImageView optionsChecked = (AppCompatImageView) rootView.findViewById(id);
      if (optionsChecked == null) {
        break missingId;
      }

      id = R.id.textAddress;
      MaterialTextView textAddress = (MaterialTextView) rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException only after both lookups have succeeded.
      return new ItemTabSearchPickupBinding((LinearLayout) rootView, optionsChecked, textAddress);
    }
    // id holds whichever lookup returned null, turned into its resource name so the message shows
    // a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
