/*
 * Provides the binding for R.layout.home_main_tab_loyalty_template_manager, a layout made of a
 * single FragmentContainerView. Both inflate overloads end in bind. bind checks the root for null,
 * casts it, and stores it as rootView and as mainTabLoyaltyTemplateFragmentManager, so the two
 * fields always point to one view.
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
 * Fields are final and are set only in the private constructor, so a binding never changes its
 * views.
 */
public final class HomeMainTabLoyaltyTemplateManagerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainTabLoyaltyTemplateFragmentManager;

  private HomeMainTabLoyaltyTemplateManagerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainTabLoyaltyTemplateFragmentManager) {
    this.rootView = rootView;
    this.mainTabLoyaltyTemplateFragmentManager = mainTabLoyaltyTemplateFragmentManager;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainTabLoyaltyTemplateManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainTabLoyaltyTemplateManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand keeps the container as the value inflate returns,
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.home_main_tab_loyalty_template_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainTabLoyaltyTemplateManagerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView throws ClassCastException here.
    FragmentContainerView mainTabLoyaltyTemplateFragmentManager = (FragmentContainerView) rootView;

    return new HomeMainTabLoyaltyTemplateManagerBinding((FragmentContainerView) rootView,
        mainTabLoyaltyTemplateFragmentManager);
  }
}
