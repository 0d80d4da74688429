/*
 * Gives typed access to the home tab's container layout, whose root view is a
 * FragmentContainerView and is the only view bound. inflate builds
 * R.layout.home_main_tab_home_manager and passes the root to bind. bind casts it and uses it for
 * both getRoot and mainTabHomeFragmentManager.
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

public final class HomeMainTabHomeManagerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Always the same instance as rootView, so getRoot() == mainTabHomeFragmentManager.
   */
  @NonNull
  public final FragmentContainerView mainTabHomeFragmentManager;

  private HomeMainTabHomeManagerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainTabHomeFragmentManager) {
    this.rootView = rootView;
    this.mainTabHomeFragmentManager = mainTabHomeFragmentManager;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainTabHomeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainTabHomeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the returned view is the container itself
    // and not the parent.
    View root = inflater.inflate(R.layout.home_main_tab_home_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainTabHomeManagerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView mainTabHomeFragmentManager = (FragmentContainerView) rootView;

    return new HomeMainTabHomeManagerBinding((FragmentContainerView) rootView,
        mainTabHomeFragmentManager);
  }
}
