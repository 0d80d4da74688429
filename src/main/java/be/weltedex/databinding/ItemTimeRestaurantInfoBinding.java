/*
 * Gives typed access to three text views inside a RelativeLayout root, built from
 * R.layout.item_time_restaurant_info or taken from an existing view. bind checks textOnThePost,
 * textOnThePost2 and textOnThePostCenter in that order and throws a NullPointerException naming
 * the first one absent. Only when all three exist is the root cast and the instance built. The
 * fields are final, so one instance keeps pointing at the same views for its whole life.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemTimeRestaurantInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textOnThePost;

  @NonNull
  public final TextView textOnThePost2;

  @NonNull
  public final TextView textOnThePostCenter;

  /**
   * Private so no instance can exist with a null field; bind is its only caller.
   */
  private ItemTimeRestaurantInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textOnThePost, @NonNull TextView textOnThePost2,
      @NonNull TextView textOnThePostCenter) {
    this.rootView = rootView;
    this.textOnThePost = textOnThePost;
    this.textOnThePost2 = textOnThePost2;
    this.textOnThePostCenter = textOnThePostCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while telling the inflater not to attach lets the root take layout params
    // from that parent, and the inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.item_time_restaurant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeRestaurantInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If, say, textOnThePost2 is absent, the second check breaks out with id set to that entry,
    // and textOnThePostCenter is never looked up.
    missingId: {
      id = R.id.textOnThePost;
      TextView textOnThePost = rootView.findViewById(id);
      if (textOnThePost == null) {
        break missingId;
      }

      id = R.id.textOnThePost2;
      TextView textOnThePost2 = rootView.findViewById(id);
      if (textOnThePost2 == null) {
        break missingId;
      }

      id = R.id.textOnThePostCenter;
      TextView textOnThePostCenter = rootView.findViewById(id);
      if (textOnThePostCenter == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new ItemTimeRestaurantInfoBinding((RelativeLayout) rootView, textOnThePost,
          textOnThePost2, textOnThePostCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
