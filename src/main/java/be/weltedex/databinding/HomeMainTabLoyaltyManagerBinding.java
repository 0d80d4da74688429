/*
 * Wraps the loyalty tab's container layout, R.layout.home_main_tab_loyalty_manager, whose root is
 * a FragmentContainerView. inflate creates it, and bind turns that root straight into a binding,
 * exposing it as mainTabLoyaltyFragmentManager. There are no child lookups, so bind fails only on
 * a null root or on a root of the wrong class.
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

public final class HomeMainTabLoyaltyManagerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Points to the same object as rootView, which getRoot also returns.
   */
  @NonNull
  public final FragmentContainerView mainTabLoyaltyFragmentManager;

  private HomeMainTabLoyaltyManagerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainTabLoyaltyFragmentManager) {
    this.rootView = rootView;
    this.mainTabLoyaltyFragmentManager = mainTabLoyaltyFragmentManager;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainTabLoyaltyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainTabLoyaltyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_main_tab_loyalty_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainTabLoyaltyManagerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView mainTabLoyaltyFragmentManager = (FragmentContainerView) rootView;

    return new HomeMainTabLoyaltyManagerBinding((FragmentContainerView) rootView,
        mainTabLoyaltyFragmentManager);
  }
}
