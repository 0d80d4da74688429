/*
 * Binds the template_login layout, whose only reference is its ConstraintLayout root. bind checks
 * that root for null and casts it without looking up any children. Both inflate overloads end in
 * bind, and the root is added to the parent only when attachToParent is true.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class TemplateLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TemplateLoginBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the ConstraintLayout root as the value passed to
    // bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.template_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateLoginBinding bind(@NonNull View rootView) {
    // Gives a null root a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new TemplateLoginBinding((ConstraintLayout) rootView);
  }
}
