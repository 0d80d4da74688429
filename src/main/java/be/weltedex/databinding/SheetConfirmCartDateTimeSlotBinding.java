/*
 * Holds the sheet_confirm_cart_date_time_slot layout's ConstraintLayout root and its five required
 * children as final typed fields. Callers inflate the layout through either inflate overload, and
 * both end in bind. bind checks every child by ID in order and builds the binding only when all
 * are found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * absent ID.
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

public final class SheetConfirmCartDateTimeSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView sheetContent;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView textChangeDateTime;

  private SheetConfirmCartDateTimeSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull TextView sheetContent,
      @NonNull ImageFilterView sheetIcon, @NonNull TextView sheetTitle,
      @NonNull TextView textChangeDateTime) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.sheetContent = sheetContent;
    this.sheetIcon = sheetIcon;
    this.sheetTitle = sheetTitle;
    this.textChangeDateTime = textChangeDateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetConfirmCartDateTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached; this single-argument form is the same as passing a null parent
    // and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetConfirmCartDateTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, is used only for layout parameters during inflation; attaching is done
    // separately below. A null parent with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.sheet_confirm_cart_date_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetConfirmCartDateTimeSlotBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can read the ID that was being
    // looked up when the break happened.
    int id;
    missingId: {
      id = R.id.btnAction;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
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

      id = R.id.textChangeDateTime;
      TextView textChangeDateTime = rootView.findViewById(id);
      if (textChangeDateTime == null) {
        break missingId;
      }

      return new SheetConfirmCartDateTimeSlotBinding((ConstraintLayout) rootView, btnAction,
          sheetContent, sheetIcon, sheetTitle, textChangeDateTime);
    }
    // For example, if sheetIcon is absent, id equals R.id.sheetIcon here and the message gives its
    // full resource name; sheetTitle and textChangeDateTime are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
