/*
 * Gives typed access to the child views of one item_group_selecting_restaurant layout, so callers
 * use fields instead of repeated lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds each child by id and hands the results to the private constructor.
 * bind can also be called directly on a tree inflated elsewhere.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemGroupSelectingRestaurantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind casts the root itself instead of searching for a child, so the
   * root must be a ConstraintLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView groupAvatar;

  @NonNull
  public final TextView templateAddressLine1;

  @NonNull
  public final TextView templateAddressLine2;

  @NonNull
  public final TextView templateDistance;

  @NonNull
  public final TextView templateName;

  private ItemGroupSelectingRestaurantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView groupAvatar,
      @NonNull TextView templateAddressLine1, @NonNull TextView templateAddressLine2,
      @NonNull TextView templateDistance, @NonNull TextView templateName) {
    this.rootView = rootView;
    this.container = container;
    this.groupAvatar = groupAvatar;
    this.templateAddressLine1 = templateAddressLine1;
    this.templateAddressLine2 = templateAddressLine2;
    this.templateDistance = templateDistance;
    this.templateName = templateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSelectingRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSelectingRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the return value the inflated root rather than the parent, while a
    // non-null parent still supplies its layout params; attaching is done by hand just below. With
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_group_selecting_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSelectingRestaurantBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Any lookup that returns null breaks out of this block past the return, so only the throw
    // below runs, carrying the id of the first missing view. For example, if templateDistance is
    // absent, the three earlier lookups succeed and the message names templateDistance.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.groupAvatar;
      ShapeableImageView groupAvatar = rootView.findViewById(id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.templateAddressLine1;
      TextView templateAddressLine1 = rootView.findViewById(id);
      if (templateAddressLine1 == null) {
        break missingId;
      }

      id = R.id.templateAddressLine2;
      TextView templateAddressLine2 = rootView.findViewById(id);
      if (templateAddressLine2 == null) {
        break missingId;
      }

      id = R.id.templateDistance;
      TextView templateDistance = rootView.findViewById(id);
      if (templateDistance == null) {
        break missingId;
      }

      id = R.id.templateName;
      TextView templateName = rootView.findViewById(id);
      if (templateName == null) {
        break missingId;
      }

      return new ItemGroupSelectingRestaurantBinding((ConstraintLayout) rootView, container,
          groupAvatar, templateAddressLine1, templateAddressLine2, templateDistance, templateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
