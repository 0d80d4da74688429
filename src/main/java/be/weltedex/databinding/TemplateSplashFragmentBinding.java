/*
 * Binds the template_splash_fragment layout, whose only reference is its ConstraintLayout root.
 * bind checks that root for null and casts it without looking up any children. Both inflate
 * overloads end in bind, and the root is added to the parent only when attachToParent is true.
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

public final class TemplateSplashFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TemplateSplashFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's root. When attachToParent
    // is true, the root is added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.template_splash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSplashFragmentBinding bind(@NonNull View rootView) {
    // A null root fails here with a named NullPointerException, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new TemplateSplashFragmentBinding((ConstraintLayout) rootView);
  }
}
