/*
 * Inflates the award tab layout, or wraps a tree that is already inflated, and keeps typed
 * references to its seven child views and its LinearLayout root. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order. It then either builds the binding or
 * throws on the first id it cannot find.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;
import be.weltedex.widget.statusView.AppStatusBar;

public final class HomeTabAwardFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final RecyclerView listLoyalty;

  @NonNull
  public final ProgressBar progressLoadMore;

  @NonNull
  public final LoadingView progressLoading;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so an instance exists only after bind has found all seven views. Each final field is
   * set once here.
   */
  private HomeTabAwardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appbar, @NonNull AppStatusBar fakeStatusBar,
      @NonNull RecyclerView listLoyalty, @NonNull ProgressBar progressLoadMore,
      @NonNull LoadingView progressLoading, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fakeStatusBar = fakeStatusBar;
    this.listLoyalty = listLoyalty;
    this.progressLoadMore = progressLoadMore;
    this.progressLoading = progressLoading;
    this.swipeLayout = swipeLayout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabAwardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabAwardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only lends layout params, and attaching happens below. When attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_tab_award_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabAwardFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block. That skips the return and reaches the throw with
    // id still set to the missing view's id.
    missingId: {
      id = R.id.appbar;
      // The view type comes from the assignment, so a view of another class under this id fails
      // with a ClassCastException instead of reaching the null check.
      FrameLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.listLoyalty;
      RecyclerView listLoyalty = rootView.findViewById(id);
      if (listLoyalty == null) {
        break missingId;
      }

      id = R.id.progressLoadMore;
      ProgressBar progressLoadMore = rootView.findViewById(id);
      if (progressLoadMore == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      LoadingView progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast runs only once every child has been found.
      return new HomeTabAwardFragmentBinding((LinearLayout) rootView, appbar, fakeStatusBar,
          listLoyalty, progressLoadMore, progressLoading, swipeLayout, textTitle);
    }
    // For a missing list this yields a name of the form package:id/listLoyalty, which the message
    // below carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
