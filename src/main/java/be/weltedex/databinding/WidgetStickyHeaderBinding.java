/*
 * Holds the sticky header views: an action button and a header text inside a FrameLayout root.
 * bind finds btnAction, then takes the root itself as cvStickyHeader, then finds textHeader. Only
 * the two looked-up views can be missing, and the first one absent is named in the exception. The
 * inflate overloads produce an unattached root, optionally add it to a parent, and then call bind.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class WidgetStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageFilterView btnAction;

  @NonNull
  public final FrameLayout cvStickyHeader;

  @NonNull
  public final TextView textHeader;

  private WidgetStickyHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView btnAction, @NonNull FrameLayout cvStickyHeader,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.cvStickyHeader = cvStickyHeader;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStickyHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view and reports the first missing ID.
    int id;
    missingId: {
      id = R.id.btnAction;
      ImageFilterView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      // cvStickyHeader is the root rather than a child lookup, so it needs no null check. It sets
      // no id, so it can never be the ID reported.
      FrameLayout cvStickyHeader = (FrameLayout) rootView;

      id = R.id.textHeader;
      TextView textHeader = rootView.findViewById(id);
      if (textHeader == null) {
        break missingId;
      }

      // rootView and cvStickyHeader are the same FrameLayout, passed twice.
      return new WidgetStickyHeaderBinding((FrameLayout) rootView, btnAction, cvStickyHeader,
          textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
