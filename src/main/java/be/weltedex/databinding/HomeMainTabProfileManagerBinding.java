/*
 * Binds R.layout.home_main_tab_profile_manager, a layout that is only a FragmentContainerView.
 * bind skips id lookups and casts the root directly, keeping it as both rootView and
 * mainTabProfileFragmentManager. inflate adds optional attachment to a parent before calling bind.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

/**
 * Holds its one view in final fields and is constructed only by bind.
 */
public final class HomeMainTabProfileManagerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainTabProfileFragmentManager;

  private HomeMainTabProfileManagerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainTabProfileFragmentManager) {
    this.rootView = rootView;
    this.mainTabProfileFragmentManager = mainTabProfileFragmentManager;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainTabProfileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainTabProfileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root without the inflater attaching
    // it.
    View root = inflater.inflate(R.layout.home_main_tab_profile_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainTabProfileManagerBinding bind(@NonNull View rootView) {
    // Checked before the cast, so a null root fails with a named message rather than inside the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is of another class.
    FragmentContainerView mainTabProfileFragmentManager = (FragmentContainerView) rootView;

    return new HomeMainTabProfileManagerBinding((FragmentContainerView) rootView,
        mainTabProfileFragmentManager);
  }
}
