/*
 * Inflates the main home tab layout, or wraps a tree that is already inflated, and keeps typed
 * references to fifteen views under a LinearLayout root. These include a search card, history and
 * inbox buttons, two RecyclerViews and a shimmer container. Both inflate overloads end in bind,
 * which checks each id in a fixed order and either builds the binding or throws for the first id
 * it cannot resolve.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.statusView.AppStatusBar;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class HomeTabMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgToolbar;

  @NonNull
  public final ImageFilterView btnHistory;

  @NonNull
  public final ImageFilterView btnInbox;

  @NonNull
  public final MaterialCardView cardSearch;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final RecyclerView listDataShimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Space spaceBageNotity;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tabHomeTitle;

  @NonNull
  public final TextView textInboxNotify;

  @NonNull
  public final TextView textNoResult;

  @NonNull
  public final TextView textSearch;

  @NonNull
  public final TextView textShimmer;

  /**
   * Private, and bind is its only caller. bind passes each view only after its null check, so
   * every field here is non-null for the binding's lifetime.
   */
  private HomeTabMainFragmentBinding(@NonNull LinearLayout rootView, @NonNull View bgToolbar,
      @NonNull ImageFilterView btnHistory, @NonNull ImageFilterView btnInbox,
      @NonNull MaterialCardView cardSearch, @NonNull AppStatusBar fakeStatusBar,
      @NonNull RecyclerView listData, @NonNull RecyclerView listDataShimmer,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull Space spaceBageNotity,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tabHomeTitle,
      @NonNull TextView textInboxNotify, @NonNull TextView textNoResult,
      @NonNull TextView textSearch, @NonNull TextView textShimmer) {
    this.rootView = rootView;
    this.bgToolbar = bgToolbar;
    this.btnHistory = btnHistory;
    this.btnInbox = btnInbox;
    this.cardSearch = cardSearch;
    this.fakeStatusBar = fakeStatusBar;
    this.listData = listData;
    this.listDataShimmer = listDataShimmer;
    this.shimmerViewContainer = shimmerViewContainer;
    this.spaceBageNotity = spaceBageNotity;
    this.swipeLayout = swipeLayout;
    this.tabHomeTitle = tabHomeTitle;
    this.textInboxNotify = textInboxNotify;
    this.textNoResult = textNoResult;
    this.textSearch = textSearch;
    this.textShimmer = textShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, so getRoot and the fields always belong to one
    // view tree.
    return rootView;
  }

  @NonNull
  public static HomeTabMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the returned root is the layout's
    // own LinearLayout. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_tab_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabMainFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from any check below leaves this block with id set to the failing lookup. It skips
    // the return and reaches the throw.
    missingId: {
      id = R.id.bgToolbar;
      View bgToolbar = rootView.findViewById(id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageFilterView btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnInbox;
      ImageFilterView btnInbox = rootView.findViewById(id);
      if (btnInbox == null) {
        break missingId;
      }

      id = R.id.cardSearch;
      MaterialCardView cardSearch = rootView.findViewById(id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.listData;
      // listData and listDataShimmer are both RecyclerViews, so a swap of their ids in the layout
      // would pass every check here.
      RecyclerView listData = rootView.findViewById(id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.listDataShimmer;
      RecyclerView listDataShimmer = rootView.findViewById(id);
      if (listDataShimmer == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      // Looked up under shimmer_view_container, the snake-case id behind the camel-case field.
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.spaceBageNotity;
      // A Space only takes up room in the layout, yet it is still required, and without it bind
      // throws as for any other view.
      Space spaceBageNotity = rootView.findViewById(id);
      if (spaceBageNotity == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tabHomeTitle;
      TextView tabHomeTitle = rootView.findViewById(id);
      if (tabHomeTitle == null) {
        break missingId;
      }

      id = R.id.textInboxNotify;
      TextView textInboxNotify = rootView.findViewById(id);
      if (textInboxNotify == null) {
        break missingId;
      }

      id = R.id.textNoResult;
      TextView textNoResult = rootView.findViewById(id);
      if (textNoResult == null) {
        break missingId;
      }

      id = R.id.textSearch;
      TextView textSearch = rootView.findViewById(id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.textShimmer;
      TextView textShimmer = rootView.findViewById(id);
      if (textShimmer == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after all fifteen lookups, so a missing child is
      // always reported before a wrong root type.
      return new HomeTabMainFragmentBinding((LinearLayout) rootView, bgToolbar, btnHistory, btnInbox,
          cardSearch, fakeStatusBar, listData, listDataShimmer, shimmerViewContainer,
          spaceBageNotity, swipeLayout, tabHomeTitle, textInboxNotify, textNoResult, textSearch,
          textShimmer);
    }
    // For example, with every view present except textInboxNotify, the break leaves id as
    // R.id.textInboxNotify. This line resolves it to a name of the form
    // package:id/textInboxNotify.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, and the caller gets no
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
