/*
 * Holds typed references to the sheet_notify_message layout: an action button, content and title
 * texts and an icon, all under a ConstraintLayout root. A binding comes from inflate, which
 * inflates the layout and calls bind, or from bind applied to an existing root. bind finds the
 * four children in a fixed order and throws NullPointerException naming the first missing one. A
 * returned binding therefore never holds a null field.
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

public final class SheetNotifyMessageBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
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

  private SheetNotifyMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
      @NonNull TextView sheetContent, @NonNull ImageFilterView sheetIcon,
      @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.sheetContent = sheetContent;
    this.sheetIcon = sheetIcon;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetNotifyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetNotifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that only its layout parameters apply;
    // attaching, when requested, is a separate addView call.
    View root = inflater.inflate(R.layout.sheet_notify_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetNotifyMessageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // For example, with sheetContent and sheetTitle both missing, the message names sheetContent
    // because its lookup runs first.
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

      return new SheetNotifyMessageBinding((ConstraintLayout) rootView, btnAction, sheetContent,
          sheetIcon, sheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
