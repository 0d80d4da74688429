/*
 * Binds the item_cart_option layout, a ConstraintLayout root with two required ImageFilterView
 * icons and two TextViews. The inflate overloads inflate the layout without attaching, add the
 * root to parent when asked, and delegate to bind. bind searches the four ids in order and builds
 * the binding only when all of them exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id it could not find.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemCartOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView iconCartDeleteOption;

  @NonNull
  public final ImageFilterView iconCartDeleteOptionInfo;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textTitle;

  /**
   * Called only by bind, which has already checked each reference for null.
   */
  private ItemCartOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView iconCartDeleteOption,
      @NonNull ImageFilterView iconCartDeleteOptionInfo, @NonNull TextView textMoney,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.iconCartDeleteOption = iconCartDeleteOption;
    this.iconCartDeleteOptionInfo = iconCartDeleteOptionInfo;
    this.textMoney = textMoney;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_cart_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iconCartDeleteOption is present but iconCartDeleteOptionInfo is not, id is
    // R.id.iconCartDeleteOptionInfo when the block is left, so that name appears in the message
    // and textMoney and textTitle are never looked up.
    missingId: {
      id = R.id.iconCartDeleteOption;
      ImageFilterView iconCartDeleteOption = rootView.findViewById(id);
      if (iconCartDeleteOption == null) {
        break missingId;
      }

      id = R.id.iconCartDeleteOptionInfo;
      ImageFilterView iconCartDeleteOptionInfo = rootView.findViewById(id);
      if (iconCartDeleteOptionInfo == null) {
        break missingId;
      }

      id = R.id.textMoney;
      TextView textMoney = rootView.findViewById(id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemCartOptionBinding((ConstraintLayout) rootView, iconCartDeleteOption,
          iconCartDeleteOptionInfo, textMoney, textTitle);
    }
    // getResourceName yields the package-qualified name of the id, so the failure message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
