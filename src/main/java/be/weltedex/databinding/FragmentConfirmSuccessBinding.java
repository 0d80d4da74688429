/*
 * Gives typed access to the eight views of the fragment_confirm_success layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind, while bind can also be called
 * directly on an existing tree. bind finds each view by ID in a fixed order and throws on the
 * first one missing, so an existing instance always holds non-null views.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.textview.MaterialTextView;

/**
 * Has no public constructor; bind is the only way to get an instance, and all its references are
 * final.
 */
public final class FragmentConfirmSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final ImageFilterView icon;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final MaterialTextView title;

  /**
   * Only assigns fields; null checks and the root cast are done in bind beforehand.
   */
  private FragmentConfirmSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull ImageFilterView btnBack, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView description, @NonNull AppStatusBar fakeStatusBar,
      @NonNull ImageFilterView icon, @NonNull ProgressBar progressBar2,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.container = container;
    this.description = description;
    this.fakeStatusBar = fakeStatusBar;
    this.icon = icon;
    this.progressBar2 = progressBar2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); the root is created detached and without parent
   * layout params.
   */
  @NonNull
  public static FragmentConfirmSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false on purpose, so the call returns the new root rather than the
    // parent, which is what bind has to receive.
    View root = inflater.inflate(R.layout.fragment_confirm_success, parent, false);
    // If attachToParent is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmSuccessBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; after an early exit it is the first view that was
    // not found.
    int id;
    // Leaving this labelled block by break skips the return and goes to the throw; falling through
    // to the return needs all eight views.
    missingId: {
      // The order here fixes which ID is reported: if btnAction exists but btnBack and title do
      // not, the message names btnBack.
      id = R.id.btnAction;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageFilterView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout, even though all lookups
      // succeeded.
      return new FragmentConfirmSuccessBinding((LinearLayout) rootView, btnAction, btnBack,
          container, description, fakeStatusBar, icon, progressBar2, title);
    }
    // getResourceName yields a name of the form package:id/progressBar2, which makes the exception
    // message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
