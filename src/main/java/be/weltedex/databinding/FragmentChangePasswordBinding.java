/*
 * Holds the views of the change-password layout, each found once by id so that callers need no
 * lookups. inflate builds the view tree and hands its root to bind. bind looks the views up in a
 * fixed order under that root, and either returns a binding holding all of them or throws on the
 * first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.AppTextInput;
import be.weltedex.widget.statusView.AppStatusBar;

/**
 * Binding for fragment_change_password. changePasswordRoot and getRoot() are the same
 * LinearLayout.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; the constructor is also given this same object as
   * changePasswordRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final LinearLayout changePasswordRoot;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppTextInput textPassword;

  @NonNull
  public final AppTextInput textPasswordRepeat;

  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnForgotPassword, @NonNull LinearLayout changePasswordRoot,
      @NonNull AppStatusBar fakeStatusBar, @NonNull ProgressBar progressBar,
      @NonNull AppTextInput textPassword, @NonNull AppTextInput textPasswordRepeat) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.changePasswordRoot = changePasswordRoot;
    this.fakeStatusBar = fakeStatusBar;
    this.progressBar = progressBar;
    this.textPassword = textPassword;
    this.textPasswordRepeat = textPasswordRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not turned into layout params until
    // something adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below,
    // with id still holding the id that failed. For example, a layout lacking progressBar leaves
    // id at R.id.progressBar, and the message ends with that id's full resource name.
    missingId: {
      id = R.id.btnForgotPassword;
      Button btnForgotPassword = rootView.findViewById(id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      // The root itself is changePasswordRoot, so it is cast rather than looked up.
      LinearLayout changePasswordRoot = (LinearLayout) rootView;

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

      id = R.id.textPassword;
      AppTextInput textPassword = rootView.findViewById(id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.textPasswordRepeat;
      AppTextInput textPasswordRepeat = rootView.findViewById(id);
      if (textPasswordRepeat == null) {
        break missingId;
      }

      return new FragmentChangePasswordBinding((LinearLayout) rootView, btnForgotPassword,
          changePasswordRoot, fakeStatusBar, progressBar, textPassword, textPasswordRepeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
