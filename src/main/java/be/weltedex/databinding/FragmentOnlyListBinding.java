/*
 * Holds typed references to a list screen's views under a LinearLayout root: app bar, back button,
 * status bar, list, swipe-to-refresh wrapper, two progress indicators, an empty-state text and a
 * title. The inflate overloads build the tree and pass its root to bind. bind looks up the nine
 * children in a fixed order and constructs the binding only when every one exists; otherwise it
 * throws a NullPointerException naming the first missing id. Fields are final and assigned once in
 * the private constructor.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;
import be.weltedex.widget.statusView.AppStatusBar;

public final class FragmentOnlyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final RecyclerView listData;

  /**
   * A LoadingView, distinct from progressLoadMore, which is a platform ProgressBar; bind requires
   * both.
   */
  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final ProgressBar progressLoadMore;

  /**
   * Looked up by id like the other children, so it does not need to be the layout's top view.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so only bind creates instances, after all nine views are found.
   */
  private FragmentOnlyListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout appbar,
      @NonNull ImageFilterView btnBack, @NonNull AppStatusBar fakeStatusBar,
      @NonNull RecyclerView listData, @NonNull LoadingView progressBar,
      @NonNull ProgressBar progressLoadMore, @NonNull SwipeRefreshLayout refreshView,
      @NonNull TextView textEmpty, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.fakeStatusBar = fakeStatusBar;
    this.listData = listData;
    this.progressBar = progressBar;
    this.progressLoadMore = progressLoadMore;
    this.refreshView = refreshView;
    this.textEmpty = textEmpty;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches afterwards, keeping the returned view the layout's own root;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_only_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlyListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // id is set before each search, so a break out of this block leaves the id of the missing view
    // in place.
    missingId: {
      id = R.id.appbar;
      FrameLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.listData;
      RecyclerView listData = rootView.findViewById(id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLoadMore;
      ProgressBar progressLoadMore = rootView.findViewById(id);
      if (progressLoadMore == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = rootView.findViewById(id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentOnlyListBinding((LinearLayout) rootView, appbar, btnBack, fakeStatusBar,
          listData, progressBar, progressLoadMore, refreshView, textEmpty, textTitle);
    }
    // For example, if textEmpty is missing, the seven lookups before it succeeded, id is
    // R.id.textEmpty, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
