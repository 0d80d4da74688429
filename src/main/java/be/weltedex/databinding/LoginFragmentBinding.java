/*
 * Binds a login screen layout under a RelativeLayout root, covering its input fields, buttons,
 * icons, a progress bar and a custom status bar view. Either inflate overload builds the tree from
 * R.layout.login_fragment and hands it to bind. bind looks up seventeen children by id in a fixed
 * order and stops at the first one missing with a NullPointerException that names it. The root
 * view fills both rootView and rootContainer, and every field is final and non-null once bind
 * returns, so code holding the binding can use any view without null checks.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Eighteen public view fields plus the private root; the constructor is private, so inflate and
 * bind are the only ways to get an instance.
 */
public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blockLogin;

  @NonNull
  public final RelativeLayout blockPassword;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnNotNow;

  @NonNull
  public final Button btnRegister;

  /**
   * Unlike the card binding's container, this one is a child found by id, not the root, so the
   * layout must hold a separate RelativeLayout with this id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageFilterView endIcon;

  /**
   * Typed as the app's own AppStatusBar; the view at this id must be that class or a subclass, or
   * the assignment from findViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final ShapeableImageView loginLogo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up by id: bind fills it with the root view, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final MaterialTextView text3;

  @NonNull
  public final TextInputEditText textEmail;

  @NonNull
  public final TextInputEditText textPassword;

  @NonNull
  public final MaterialTextView textTermAnConditions;

  /**
   * Argument order must match the call in bind; many parameters share a type (five
   * RelativeLayouts, three MaterialTextViews, two each of Button, TextView, ImageFilterView and
   * TextInputEditText), so a swapped pair would still compile and bind the wrong views.
   */
  private LoginFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blockLogin, @NonNull RelativeLayout blockPassword,
      @NonNull ImageFilterView btnBack, @NonNull TextView btnForgotPassword,
      @NonNull Button btnLogin, @NonNull TextView btnNotNow, @NonNull Button btnRegister,
      @NonNull RelativeLayout container, @NonNull ImageFilterView endIcon,
      @NonNull AppStatusBar fakeStatusBar, @NonNull ShapeableImageView loginLogo,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rootContainer,
      @NonNull MaterialTextView text1, @NonNull MaterialTextView text3,
      @NonNull TextInputEditText textEmail, @NonNull TextInputEditText textPassword,
      @NonNull MaterialTextView textTermAnConditions) {
    this.rootView = rootView;
    this.blockLogin = blockLogin;
    this.blockPassword = blockPassword;
    this.btnBack = btnBack;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnNotNow = btnNotNow;
    this.btnRegister = btnRegister;
    this.container = container;
    this.endIcon = endIcon;
    this.fakeStatusBar = fakeStatusBar;
    this.loginLogo = loginLogo;
    this.progressBar = progressBar;
    this.rootContainer = rootContainer;
    this.text1 = text1;
    this.text3 = text3;
    this.textEmail = textEmail;
    this.textPassword = textPassword;
    this.textTermAnConditions = textTermAnConditions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the login root itself, not the parent.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in field order; if both textEmail and textPassword are missing, only
    // textEmail is reported, because the block exits at its check.
    missingId: {
      id = R.id.blockLogin;
      RelativeLayout blockLogin = rootView.findViewById(id);
      if (blockLogin == null) {
        break missingId;
      }

      id = R.id.blockPassword;
      RelativeLayout blockPassword = rootView.findViewById(id);
      if (blockPassword == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      TextView btnForgotPassword = rootView.findViewById(id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnNotNow;
      TextView btnNotNow = rootView.findViewById(id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageFilterView endIcon = rootView.findViewById(id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.loginLogo;
      ShapeableImageView loginLogo = rootView.findViewById(id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast sits between the progressBar and text1 lookups, so a root that is not a
      // RelativeLayout throws ClassCastException only after the first twelve ids were found, while
      // a missing id among those twelve is reported first.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.text1;
      MaterialTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text3;
      MaterialTextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextInputEditText textEmail = rootView.findViewById(id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textPassword;
      TextInputEditText textPassword = rootView.findViewById(id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.textTermAnConditions;
      MaterialTextView textTermAnConditions = rootView.findViewById(id);
      if (textTermAnConditions == null) {
        break missingId;
      }

      // root and the first argument are the same object, passed once as rootView and once as
      // rootContainer.
      return new LoginFragmentBinding((RelativeLayout) rootView, blockLogin, blockPassword, btnBack,
          btnForgotPassword, btnLogin, btnNotNow, btnRegister, container, endIcon, fakeStatusBar,
          loginLogo, progressBar, root, text1, text3, textEmail, textPassword,
          textTermAnConditions);
    }
    // This is reached only through a break, with id holding the first missing view. The name has
    // the form package:type/entry, for example "be.weltedex:id/textEmail".
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from the root's Resources; if the id has no entry there, getResourceName
    // throws Resources.NotFoundException instead of producing this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
