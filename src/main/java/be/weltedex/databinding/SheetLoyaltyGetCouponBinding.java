/*
 * Binds the sheet_loyalty_get_coupon layout, whose root is a LinearLayoutCompat, to typed fields
 * for its checkedItem image, sheetIcon and textDateAndEmail text. The inflate overloads inflate
 * the layout and hand the root to bind. bind looks up the three children in order and builds the
 * binding only when all of them are found, so the public fields are never null on a returned
 * instance.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class SheetLoyaltyGetCouponBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given view to LinearLayoutCompat, so
   * binding a root of another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView checkedItem;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView textDateAndEmail;

  private SheetLoyaltyGetCouponBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView checkedItem, @NonNull ImageFilterView sheetIcon,
      @NonNull TextView textDateAndEmail) {
    this.rootView = rootView;
    this.checkedItem = checkedItem;
    this.sheetIcon = sheetIcon;
    this.textDateAndEmail = textDateAndEmail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetLoyaltyGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView rather than by the inflater, so a null parent with
   * attachToParent true fails at that call.
   */
  @NonNull
  public static SheetLoyaltyGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_loyalty_get_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetLoyaltyGetCouponBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookup order decides which ID is reported: with both checkedItem and textDateAndEmail
    // absent, checkedItem is named.
    missingId: {
      id = R.id.checkedItem;
      ImageView checkedItem = rootView.findViewById(id);
      if (checkedItem == null) {
        break missingId;
      }

      id = R.id.sheetIcon;
      ImageFilterView sheetIcon = rootView.findViewById(id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.textDateAndEmail;
      TextView textDateAndEmail = rootView.findViewById(id);
      if (textDateAndEmail == null) {
        break missingId;
      }

      return new SheetLoyaltyGetCouponBinding((LinearLayoutCompat) rootView, checkedItem, sheetIcon,
          textDateAndEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
