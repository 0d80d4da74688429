/*
 * Binds R.layout.home_main_tab_home_template_manager, a layout made of one FragmentContainerView
 * at its root. The inflate overloads create that view, and bind casts it. bind stores it both as
 * the private root and as the public mainTabHomeTemplateFragmentManager, so no view is found by id
 * and no missing-id error can arise.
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
 * Its fields are final, and instances come only from bind through the private constructor.
 */
public final class HomeMainTabHomeTemplateManagerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainTabHomeTemplateFragmentManager;

  private HomeMainTabHomeTemplateManagerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainTabHomeTemplateFragmentManager) {
    this.rootView = rootView;
    this.mainTabHomeTemplateFragmentManager = mainTabHomeTemplateFragmentManager;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainTabHomeTemplateManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainTabHomeTemplateManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_main_tab_home_template_manager, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainTabHomeTemplateManagerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FragmentContainerView.
    FragmentContainerView mainTabHomeTemplateFragmentManager = (FragmentContainerView) rootView;

    return new HomeMainTabHomeTemplateManagerBinding((FragmentContainerView) rootView,
        mainTabHomeTemplateFragmentManager);
  }
}
