/*
 * Gives typed access to the single view pager in the home layout. The inflate overloads build
 * R.layout.home_fragment and pass its root to bind. bind looks up homeViewPager by id and wraps it
 * together with the root, or throws a NullPointerException naming the id if the pager is absent.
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
import be.weltedex.widget.viewPager.CustomViewPager;

/**
 * Its fields are final and its one private constructor is reached only through bind, after the
 * pager has been found.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomViewPager homeViewPager;

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomViewPager homeViewPager) {
    this.rootView = rootView;
    this.homeViewPager = homeViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the parent only shapes its layout params
    // until addView below attaches it.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.homeViewPager;
      CustomViewPager homeViewPager = (CustomViewPager) rootView.findViewById(id);
      if (homeViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomeFragmentBinding((ConstraintLayout) rootView, homeViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
