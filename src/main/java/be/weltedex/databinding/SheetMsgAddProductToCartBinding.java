/*
 * Gives typed access to the views of the sheet_msg_add_product_to_cart layout: an action button, a
 * btnClearCart text view, content and title texts, and an icon. Callers get an instance from
 * inflate, which inflates the layout and then calls bind, or from bind applied to a root they
 * already hold. bind checks each child in a fixed order and throws on the first absent one. As a
 * result, the private constructor runs only when all five views are present.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class SheetMsgAddProductToCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * Declared and looked up as a TextView, so an element with this ID that is not a TextView or
   * subclass would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnClearCart;

  @NonNull
  public final TextView sheetContent;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView sheetTitle;

  private SheetMsgAddProductToCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull TextView btnClearCart, @NonNull TextView sheetContent,
      @NonNull ImageFilterView sheetIcon, @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClearCart = btnClearCart;
    this.sheetContent = sheetContent;
    this.sheetIcon = sheetIcon;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent-derived layout parameters.
   */
  @NonNull
  public static SheetMsgAddProductToCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMsgAddProductToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; the
    // optional attach happens on the following lines.
    View root = inflater.inflate(R.layout.sheet_msg_add_product_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMsgAddProductToCartBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnAction;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnClearCart;
      TextView btnClearCart = rootView.findViewById(id);
      if (btnClearCart == null) {
        break missingId;
      }

      id = R.id.sheetContent;
      TextView sheetContent = rootView.findViewById(id);
      if (sheetContent == null) {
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

      // Casts the root to ConstraintLayout, so a root of another class throws ClassCastException
      // here even after every child was found.
      return new SheetMsgAddProductToCartBinding((ConstraintLayout) rootView, btnAction, btnClearCart,
          sheetContent, sheetIcon, sheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
