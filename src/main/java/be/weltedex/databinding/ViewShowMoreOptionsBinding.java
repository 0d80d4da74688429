/*
 * Binds the view_show_more_options layout, a ConstraintLayout root holding an icon and a label.
 * The inflate overloads build it and call bind. bind casts the root, resolves the two child IDs
 * and throws a NullPointerException naming the first one missing.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.textview.MaterialTextView;

public final class ViewShowMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootShowMoreOptions;

  @NonNull
  public final AppCompatImageView showMoreOptionIcon;

  @NonNull
  public final MaterialTextView showMoreOptionLabel;

  private ViewShowMoreOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootShowMoreOptions,
      @NonNull AppCompatImageView showMoreOptionIcon,
      @NonNull MaterialTextView showMoreOptionLabel) {
    this.rootView = rootView;
    this.rootShowMoreOptions = rootShowMoreOptions;
    this.showMoreOptionIcon = showMoreOptionIcon;
    this.showMoreOptionLabel = showMoreOptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own ConstraintLayout and bind can
    // cast it.
    View root = inflater.inflate(R.layout.view_show_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowMoreOptionsBinding bind(@NonNull View rootView) {
    // The root itself is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even if both children exist.
    ConstraintLayout rootShowMoreOptions = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.showMoreOptionIcon;
      // The icon is checked first, so if both children are missing the error names
      // showMoreOptionIcon.
      AppCompatImageView showMoreOptionIcon = rootView.findViewById(id);
      if (showMoreOptionIcon == null) {
        break missingId;
      }

      id = R.id.showMoreOptionLabel;
      MaterialTextView showMoreOptionLabel = rootView.findViewById(id);
      if (showMoreOptionLabel == null) {
        break missingId;
      }

      // rootView and rootShowMoreOptions are passed as the same object.
      return new ViewShowMoreOptionsBinding((ConstraintLayout) rootView, rootShowMoreOptions,
          showMoreOptionIcon, showMoreOptionLabel);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
