/*
 * Holds typed references to the views of the sheet_coupon layout, so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * methods, which then call bind, or passes an already inflated root straight to bind. bind
 * resolves each child by ID and throws on the first one that is absent. Only when every child is
 * found does it call the private constructor, so every public field of a returned binding is
 * non-null. The root is kept private and reached through getRoot.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class SheetCouponBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a root of
   * any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat blockTextCode;

  @NonNull
  public final Button sheetAction;

  @NonNull
  public final TextView sheetContent;

  @NonNull
  public final TextView sheetDescription;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView textCode;

  private SheetCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat blockTextCode, @NonNull Button sheetAction,
      @NonNull TextView sheetContent, @NonNull TextView sheetDescription,
      @NonNull ImageFilterView sheetIcon, @NonNull TextView sheetTitle,
      @NonNull TextView textCode) {
    this.rootView = rootView;
    this.blockTextCode = blockTextCode;
    this.sheetAction = sheetAction;
    this.sheetContent = sheetContent;
    this.sheetDescription = sheetDescription;
    this.sheetIcon = sheetIcon;
    this.sheetTitle = sheetTitle;
    this.textCode = textCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SheetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so it can derive layout parameters; attaching is a
   * separate addView call, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static SheetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCouponBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is declared outside the labelled block so that, after a break, it still holds the ID
    // whose lookup failed. For example, if sheetAction and textCode were both absent, the message
    // names sheetAction because it is checked first.
    missingId: {
      id = R.id.blockTextCode;
      LinearLayoutCompat blockTextCode = rootView.findViewById(id);
      if (blockTextCode == null) {
        break missingId;
      }

      id = R.id.sheetAction;
      Button sheetAction = rootView.findViewById(id);
      if (sheetAction == null) {
        break missingId;
      }

      id = R.id.sheetContent;
      TextView sheetContent = rootView.findViewById(id);
      if (sheetContent == null) {
        break missingId;
      }

      id = R.id.sheetDescription;
      TextView sheetDescription = rootView.findViewById(id);
      if (sheetDescription == null) {
        break missingId;
      }

      id = R.id.sheetIcon;
      ImageFilterView sheetIcon = rootView.findViewById(id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = rootView.findViewById(id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.textCode;
      TextView textCode = rootView.findViewById(id);
      if (textCode == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded.
      return new SheetCouponBinding((ConstraintLayout) rootView, blockTextCode, sheetAction,
          sheetContent, sheetDescription, sheetIcon, sheetTitle, textCode);
    }
    // The label and this local variable share a name but live in separate namespaces.
    // getResourceName turns the failed integer ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
