/*
 * Provides typed access to R.layout.home_main_tab_product_template_manager, whose only view is its
 * root FragmentContainerView. inflate builds the layout and, if asked, adds it to a parent; bind
 * then wraps the root. The public field mainTabProductTemplateFragmentManager and getRoot both
 * return that same view, and no view is looked up by id.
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

public final class HomeMainTabProductTemplateManagerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Identical to rootView; the binding adds nothing for this layout beyond holding the reference.
   */
  @NonNull
  public final FragmentContainerView mainTabProductTemplateFragmentManager;

  private HomeMainTabProductTemplateManagerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainTabProductTemplateFragmentManager) {
    this.rootView = rootView;
    this.mainTabProductTemplateFragmentManager = mainTabProductTemplateFragmentManager;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainTabProductTemplateManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainTabProductTemplateManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_main_tab_product_template_manager, parent, false);
    // When true, parent must be non-null; addView places the root after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainTabProductTemplateManagerBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView mainTabProductTemplateFragmentManager = (FragmentContainerView) rootView;

    return new HomeMainTabProductTemplateManagerBinding((FragmentContainerView) rootView,
        mainTabProductTemplateFragmentManager);
  }
}
