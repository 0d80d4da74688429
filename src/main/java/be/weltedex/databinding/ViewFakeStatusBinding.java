/*
 * Binds the view_fake_status layout, whose only exposed view is its ConstraintLayout root. The
 * inflate overloads create the layout and pass its root to bind, which does no child lookups, only
 * a null check and a cast.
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

import java.util.Objects;

public final class ViewFakeStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fakeStatusBar;

  private ViewFakeStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fakeStatusBar) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFakeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFakeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the returned view is always the new root, never parent.
    View root = inflater.inflate(R.layout.view_fake_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFakeStatusBinding bind(@NonNull View rootView) {
    // With no IDs to resolve, this is the only null guard. Casting null would succeed, so without
    // it a null root would be stored rather than rejected.
    Objects.requireNonNull(rootView, "rootView");

    // fakeStatusBar is the root itself, so it and getRoot return the same object; a root that is
    // not a ConstraintLayout throws ClassCastException.
    ConstraintLayout fakeStatusBar = (ConstraintLayout) rootView;

    return new ViewFakeStatusBinding((ConstraintLayout) rootView, fakeStatusBar);
  }
}
