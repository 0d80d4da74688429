/*
 * Gives typed access to the eight views of the fragment_forgot_password layout, including the
 * AppTextInput field textEmail, under a LinearLayout root. inflate builds the tree and calls bind;
 * bind can also be called alone on a tree built elsewhere. Every view is looked up by ID in
 * declaration order, and the first one missing ends the lookup with a NullPointerException, so a
 * finished binding never has a null field.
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
import be.weltedex.widget.AppTextInput;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.textview.MaterialTextView;

/**
 * Instances exist only through bind because the constructor is private; the final fields keep each
 * reference fixed for the binding's lifetime.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  /**
   * Root given to bind; getRoot returns this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppTextInput textEmail;

  @NonNull
  public final MaterialTextView title;

  /**
   * Plain assignment of views that bind has already found and checked.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView btnBack, @NonNull Button btnForgotPassword,
      @NonNull ConstraintLayout container, @NonNull MaterialTextView description,
      @NonNull AppStatusBar fakeStatusBar, @NonNull ProgressBar progressBar,
      @NonNull AppTextInput textEmail, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnForgotPassword = btnForgotPassword;
    this.container = container;
    this.description = description;
    this.fakeStatusBar = fakeStatusBar;
    this.progressBar = progressBar;
    this.textEmail = textEmail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's XML layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if not null, is used for the root's layout params even when attachToParent is false.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, since inflating with attachment
    // on would return the parent and bind would then look in the wrong tree.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so the code after the block knows which view was
    // absent.
    int id;
    // Any break jumps past the return to the throw; the return runs only once all eight lookups
    // succeed.
    missingId: {
      // Checks follow field order: if btnBack and btnForgotPassword are present but textEmail and
      // title are not, the error names textEmail.
      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      Button btnForgotPassword = rootView.findViewById(id);
      if (btnForgotPassword == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textEmail;
      AppTextInput textEmail = rootView.findViewById(id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the tree's root is not a LinearLayout.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, btnBack, btnForgotPassword,
          container, description, fakeStatusBar, progressBar, textEmail, title);
    }
    // Turns the numeric ID into a readable name, of the form package:id/textEmail, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
