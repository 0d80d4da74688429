/*
 * Binds the item_start_order_filter_group layout, a ConstraintLayout root holding two TextViews.
 * inflate creates the layout and hands its root to bind. bind casts the root to use as container,
 * then looks up textGroupName and then textGroupTime by id, and throws with the resource name of
 * the first one that is missing.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemStartOrderFilterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, because bind casts the root itself rather than finding a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textGroupName;

  @NonNull
  public final TextView textGroupTime;

  private ItemStartOrderFilterGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView textGroupName,
      @NonNull TextView textGroupTime) {
    this.rootView = rootView;
    this.container = container;
    this.textGroupName = textGroupName;
    this.textGroupTime = textGroupTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartOrderFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartOrderFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back rather than parent; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_start_order_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartOrderFilterGroupBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root is cast rather than looked up, so no id is set before this step; a root of
      // another class throws ClassCastException here, not the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textGroupName;
      TextView textGroupName = (TextView) rootView.findViewById(id);
      if (textGroupName == null) {
        break missingId;
      }

      id = R.id.textGroupTime;
      TextView textGroupTime = (TextView) rootView.findViewById(id);
      if (textGroupTime == null) {
        break missingId;
      }

      return new ItemStartOrderFilterGroupBinding((ConstraintLayout) rootView, container,
          textGroupName, textGroupTime);
    }
    // id names whichever of the two text views was not found, turned into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
