/*
 * Binds item_product_info_child: a ConstraintLayout root with a RecyclerView, listOnThePost, and a
 * TextView, textPickUp. inflate passes the new tree to bind, which finds both children by id and
 * builds the binding. A missing child ends in a NullPointerException naming its resource.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemProductInfoChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listOnThePost;

  @NonNull
  public final TextView textPickUp;

  private ItemProductInfoChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listOnThePost, @NonNull TextView textPickUp) {
    this.rootView = rootView;
    this.listOnThePost = listOnThePost;
    this.textPickUp = textPickUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductInfoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductInfoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. When attachToParent is true, the root is added through
    // addView, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_product_info_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductInfoChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // listOnThePost is checked first. When both children are absent, the message names it and
      // textPickUp is never looked up.
      id = R.id.listOnThePost;
      RecyclerView listOnThePost = rootView.findViewById(id);
      if (listOnThePost == null) {
        break missingId;
      }

      id = R.id.textPickUp;
      TextView textPickUp = rootView.findViewById(id);
      if (textPickUp == null) {
        break missingId;
      }

      // The root cast comes after both lookups. With both children present and a root of another
      // type, this throws ClassCastException rather than the missing-view error.
      return new ItemProductInfoChildBinding((ConstraintLayout) rootView, listOnThePost,
          textPickUp);
    }
    // Reached only by a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
