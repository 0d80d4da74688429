/*
 * Binds the sheet_new_version_available_dialog layout, a LinearLayoutCompat root holding one
 * button with the ID btnOpenStore. inflate creates the view tree and delegates to bind. bind
 * resolves that button and returns a binding, or throws an exception naming the ID when the button
 * is absent.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class SheetNewVersionAvailableDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Non-null on every instance, since bind returns only after finding it.
   */
  @NonNull
  public final Button btnOpenStore;

  private SheetNewVersionAvailableDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnOpenStore) {
    this.rootView = rootView;
    this.btnOpenStore = btnOpenStore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetNewVersionAvailableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because attaching is an explicit
   * addView call on it.
   */
  @NonNull
  public static SheetNewVersionAvailableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_new_version_available_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetNewVersionAvailableDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnOpenStore;
      Button btnOpenStore = rootView.findViewById(id);
      if (btnOpenStore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new SheetNewVersionAvailableDialogBinding((LinearLayoutCompat) rootView,
          btnOpenStore);
    }
    // Reached only through the break, with id still equal to R.id.btnOpenStore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
