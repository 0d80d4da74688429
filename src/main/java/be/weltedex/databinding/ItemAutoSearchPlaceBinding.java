/*
 * Binds the item_auto_search_place layout, a LinearLayoutCompat root with one required
 * MaterialTextView, textAddress. Both inflate overloads inflate with attachToRoot false,
 * optionally add the root to the parent, and call bind. bind returns the binding, or throws a
 * NullPointerException naming textAddress when it is absent.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.textview.MaterialTextView;

public final class ItemAutoSearchPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView textAddress;

  private ItemAutoSearchPlaceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView textAddress) {
    this.rootView = rootView;
    this.textAddress = textAddress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoSearchPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoSearchPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false; otherwise addView is called on it.
    View root = inflater.inflate(R.layout.item_auto_search_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoSearchPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.textAddress;
      // The generic findViewById result is cast to MaterialTextView on assignment, so a view of
      // another class under this id throws ClassCastException rather than counting as missing.
      MaterialTextView textAddress = rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      return new ItemAutoSearchPlaceBinding((LinearLayoutCompat) rootView, textAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
