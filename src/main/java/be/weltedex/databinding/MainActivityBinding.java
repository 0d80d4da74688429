/*
 * Binds the main_activity layout's bottom navigation bar and fragment container to typed fields,
 * on a binding whose root is a RelativeLayout. inflate inflates the layout and passes the root to
 * bind. bind looks up mainBottomBar and then mainFragment, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView mainBottomBar;

  @NonNull
  public final FragmentContainerView mainFragment;

  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView mainBottomBar, @NonNull FragmentContainerView mainFragment) {
    this.rootView = rootView;
    this.mainBottomBar = mainBottomBar;
    this.mainFragment = mainFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // Attaching is done here rather than by the inflater so that bind receives the inflated root.
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.mainBottomBar;
      BottomNavigationView mainBottomBar = rootView.findViewById(id);
      if (mainBottomBar == null) {
        break missingId;
      }

      id = R.id.mainFragment;
      FragmentContainerView mainFragment = rootView.findViewById(id);
      if (mainFragment == null) {
        break missingId;
      }

      // Both views were found. The root is cast to RelativeLayout, so a layout with another top
      // element fails here with ClassCastException.
      return new MainActivityBinding((RelativeLayout) rootView, mainBottomBar, mainFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
