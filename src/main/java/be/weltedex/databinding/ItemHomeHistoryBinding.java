/*
 * Gives typed access to the six child views of an item_home_history layout whose root is a
 * ConstraintLayout. The inflate overloads create the view tree and hand its root to bind. bind
 * looks up each child by id in a fixed order and either passes all six to the private constructor
 * or throws, naming the first one not found. The fields are final, so a binding stays tied to the
 * one tree it was built from.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemHomeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blockDescription;

  @NonNull
  public final ImageFilterView icon;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed only as View, so any kind of widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View textView4;

  private ItemHomeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout blockDescription, @NonNull ImageFilterView icon,
      @NonNull TextView textDescription, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull View textView4) {
    this.rootView = rootView;
    this.blockDescription = blockDescription;
    this.icon = icon;
    this.textDescription = textDescription;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params here. Returning the inflated view
    // rather than the parent depends on the false argument, and attaching happens afterwards only
    // when requested.
    View root = inflater.inflate(R.layout.item_home_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is not captured as a field up front; the cast to ConstraintLayout happens only at
      // the return, after all six lookups succeed.
      id = R.id.blockDescription;
      LinearLayout blockDescription = rootView.findViewById(id);
      if (blockDescription == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageFilterView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textView4;
      View textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      return new ItemHomeHistoryBinding((ConstraintLayout) rootView, blockDescription, icon,
          textDescription, textTime, textTitle, textView4);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view; this requires the id to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
