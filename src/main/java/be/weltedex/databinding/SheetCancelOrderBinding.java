/*
 * Wraps the sheet_cancel_order layout in a binding with five typed child views and its
 * ConstraintLayout root. The inflate overloads inflate that layout, optionally add it to a parent
 * and pass the root to bind. bind finds each required child by ID and either returns a complete
 * binding or throws a NullPointerException naming the missing ID.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class SheetCancelOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView bottomSheetIcon;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView textTitle;

  private SheetCancelOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView bottomSheetIcon, @NonNull Button btnCancel,
      @NonNull ProgressBar progressBar, @NonNull TextView subText, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bottomSheetIcon = bottomSheetIcon;
    this.btnCancel = btnCancel;
    this.progressBar = progressBar;
    this.subText = subText;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_cancel_order, parent, false);
    if (attachToParent) {
      // Runs only after inflating with attach false, so the parent contributes layout parameters
      // without the inflater attaching the view. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCancelOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below; reaching the return means
    // all five views exist.
    missingId: {
      id = R.id.bottomSheetIcon;
      ImageFilterView bottomSheetIcon = rootView.findViewById(id);
      if (bottomSheetIcon == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new SheetCancelOrderBinding((ConstraintLayout) rootView, bottomSheetIcon, btnCancel,
          progressBar, subText, textTitle);
    }
    // Reports the first missing view in lookup order, for example "be.weltedex:id/btnCancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
