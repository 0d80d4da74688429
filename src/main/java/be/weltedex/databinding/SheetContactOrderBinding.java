/*
 * Binds the sheet_contact_order layout, whose root is a CoordinatorLayout, to a send button, a
 * scroll view, header views and seven TextInputEditText fields. The inflate overloads create the
 * view tree, optionally attach it to a parent and hand the root to bind. bind looks up twelve
 * children by ID in a fixed order. It stops at the first that is null and throws a
 * NullPointerException naming it, and otherwise builds the binding. The root is stored twice: as
 * the private rootView returned by getRoot, and as the public container field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.textfield.TextInputEditText;

public final class SheetContactOrderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sheetDescription;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextInputEditText textCity;

  @NonNull
  public final TextInputEditText textCompanyName;

  @NonNull
  public final TextInputEditText textEmail;

  @NonNull
  public final TextInputEditText textFirstName;

  @NonNull
  public final TextInputEditText textLastName;

  @NonNull
  public final TextInputEditText textNote;

  @NonNull
  public final TextInputEditText textPhoneNumber;

  private SheetContactOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSendMessage, @NonNull CoordinatorLayout container,
      @NonNull NestedScrollView scrollView, @NonNull TextView sheetDescription,
      @NonNull ImageFilterView sheetIcon, @NonNull TextView sheetTitle,
      @NonNull TextInputEditText textCity, @NonNull TextInputEditText textCompanyName,
      @NonNull TextInputEditText textEmail, @NonNull TextInputEditText textFirstName,
      @NonNull TextInputEditText textLastName, @NonNull TextInputEditText textNote,
      @NonNull TextInputEditText textPhoneNumber) {
    this.rootView = rootView;
    this.btnSendMessage = btnSendMessage;
    this.container = container;
    this.scrollView = scrollView;
    this.sheetDescription = sheetDescription;
    this.sheetIcon = sheetIcon;
    this.sheetTitle = sheetTitle;
    this.textCity = textCity;
    this.textCompanyName = textCompanyName;
    this.textEmail = textEmail;
    this.textFirstName = textFirstName;
    this.textLastName = textLastName;
    this.textNote = textNote;
    this.textPhoneNumber = textPhoneNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetContactOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached and no parent layout parameters
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetContactOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the addView below does it, and a
    // null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.sheet_contact_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetContactOrderBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere inside skips the return and lands on the throw after the block, with id
    // still set to the ID that failed.
    missingId: {
      id = R.id.btnSendMessage;
      Button btnSendMessage = rootView.findViewById(id);
      if (btnSendMessage == null) {
        break missingId;
      }

      // The cast runs after btnSendMessage is found and before any later lookup. A root of another
      // type throws ClassCastException here, not the missing-view error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      id = R.id.textCity;
      TextInputEditText textCity = rootView.findViewById(id);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.textCompanyName;
      TextInputEditText textCompanyName = rootView.findViewById(id);
      if (textCompanyName == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextInputEditText textEmail = rootView.findViewById(id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textFirstName;
      TextInputEditText textFirstName = rootView.findViewById(id);
      if (textFirstName == null) {
        break missingId;
      }

      id = R.id.textLastName;
      TextInputEditText textLastName = rootView.findViewById(id);
      if (textLastName == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextInputEditText textNote = rootView.findViewById(id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.textPhoneNumber;
      TextInputEditText textPhoneNumber = rootView.findViewById(id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      return new SheetContactOrderBinding((CoordinatorLayout) rootView, btnSendMessage, container,
          scrollView, sheetDescription, sheetIcon, sheetTitle, textCity, textCompanyName,
          textEmail, textFirstName, textLastName, textNote, textPhoneNumber);
    }
    // For example, with textNote missing, btnSendMessage through textLastName pass, id is
    // R.id.textNote, and textPhoneNumber is never checked; the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
