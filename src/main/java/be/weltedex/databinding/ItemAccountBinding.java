/*
 * Binds the item_account layout, whose LinearLayoutCompat root is exposed twice: through getRoot
 * and as the container field. bind looks up the text and viewSpace children by id and throws a
 * NullPointerException naming the first missing one. Otherwise it returns a binding holding all
 * four references.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView; bind takes it from the root view itself, not from an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView text;

  @NonNull
  public final View viewSpace;

  private ItemAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull TextView text, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because the root doubles as container, no lookup can fail here and id is first set for
      // text; a root that is not a LinearLayoutCompat throws ClassCastException before any child
      // is searched.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      // viewSpace is typed as plain View, so a view of any class with this id is accepted.
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      return new ItemAccountBinding((LinearLayoutCompat) rootView, container, text, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
