/*
 * Wraps a layout whose root is itself a FragmentContainerView, so the binding needs no id lookups.
 * bind casts the root and stores the same view twice: once as the private root and once as the
 * public field mainTabSearchFragmentManager.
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

public final class HomeMainSearchManagerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainTabSearchFragmentManager;

  private HomeMainSearchManagerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainTabSearchFragmentManager) {
    this.rootView = rootView;
    this.mainTabSearchFragmentManager = mainTabSearchFragmentManager;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainSearchManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainSearchManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_main_search_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainSearchManagerBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of a missing-id path, since nothing here is found
    // by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; a root of any other class throws ClassCastException
    // here.
    FragmentContainerView mainTabSearchFragmentManager = (FragmentContainerView) rootView;

    return new HomeMainSearchManagerBinding((FragmentContainerView) rootView,
        mainTabSearchFragmentManager);
  }
}
