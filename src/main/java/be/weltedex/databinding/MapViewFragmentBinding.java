/*
 * Binds the map_view_fragment layout's back button, status-bar view, header background and title
 * to typed fields, with a LinearLayout as root. Both inflate overloads end in bind, which searches
 * for the four ids in field order. It builds the binding only if all four are present; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.textview.MaterialTextView;

public final class MapViewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final MaterialTextView title;

  private MapViewFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView btnBack,
      @NonNull AppStatusBar fakeStatusBar, @NonNull View headerBackground,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fakeStatusBar = fakeStatusBar;
    this.headerBackground = headerBackground;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params
    // while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.map_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      // bind searches the whole subtree of rootView depth-first, so if the layout ever holds more
      // than one view with this generic id, the first one found is taken.
      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new MapViewFragmentBinding((LinearLayout) rootView, btnBack, fakeStatusBar,
          headerBackground, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
