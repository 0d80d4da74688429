/*
 * Binds the item_account_avatar layout, whose RelativeLayout root must contain one required
 * ShapeableImageView with the id iconAvatar. Both inflate overloads inflate the layout and pass
 * the result to bind. bind either returns a binding holding the root and that image view or throws
 * a NullPointerException naming the missing id.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemAccountAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView iconAvatar;

  private ItemAccountAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView iconAvatar) {
    this.rootView = rootView;
    this.iconAvatar = iconAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; when
    // given, parent supplies layout parameters either way.
    View root = inflater.inflate(R.layout.item_account_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconAvatar;
      ShapeableImageView iconAvatar = rootView.findViewById(id);
      if (iconAvatar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, not with the
      // missing-view exception.
      return new ItemAccountAvatarBinding((RelativeLayout) rootView, iconAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
