/*
 * Holds typed references to the views of the home_tab_search_fragment layout, whose root is a
 * LinearLayout. A caller either inflates the layout through one of the inflate overloads or passes
 * an already-inflated view to bind. Both paths end in bind, which looks up each required child by
 * id and hands all of them to the private constructor. Every reference is final and set once, so
 * the object is a fixed snapshot of the hierarchy it was bound to. If any required child is
 * absent, bind throws a NullPointerException naming the first missing id rather than returning a
 * partly filled object.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class HomeTabSearchFragmentBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out only through getRoot; its static type is
   * LinearLayout because bind casts the given view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final AppBarLayout tabSearchAppBar;

  @NonNull
  public final AppCompatImageView tabSearchBtnFilter;

  @NonNull
  public final AppCompatImageView tabSearchBtnLocation;

  @NonNull
  public final AppCompatImageView tabSearchBtnSearch;

  @NonNull
  public final AppCompatImageView tabSearchCloseSearchText;

  @NonNull
  public final CollapsingToolbarLayout tabSearchCollapsingToolBar;

  @NonNull
  public final CoordinatorLayout tabSearchCoordinatorLayout;

  @NonNull
  public final TextView tabSearchEdtSearch;

  @NonNull
  public final TextView tabSearchMessageText;

  @NonNull
  public final ConstraintLayout tabSearchOptionBar;

  @NonNull
  public final TextView tabSearchPickup;

  @NonNull
  public final ViewPager tabSearchRestaurant;

  @NonNull
  public final RelativeLayout tabSearchTextBar;

  @NonNull
  public final TabLayout tabSearchToolBar;

  @NonNull
  public final AppCompatEditText textSearch;

  @NonNull
  public final FrameLayout viewTabLayout;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument is null; the
   * references are stored without further checks.
   */
  private HomeTabSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppStatusBar fakeStatusBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull LoadingView progressBar, @NonNull AppBarLayout tabSearchAppBar,
      @NonNull AppCompatImageView tabSearchBtnFilter,
      @NonNull AppCompatImageView tabSearchBtnLocation,
      @NonNull AppCompatImageView tabSearchBtnSearch,
      @NonNull AppCompatImageView tabSearchCloseSearchText,
      @NonNull CollapsingToolbarLayout tabSearchCollapsingToolBar,
      @NonNull CoordinatorLayout tabSearchCoordinatorLayout, @NonNull TextView tabSearchEdtSearch,
      @NonNull TextView tabSearchMessageText, @NonNull ConstraintLayout tabSearchOptionBar,
      @NonNull TextView tabSearchPickup, @NonNull ViewPager tabSearchRestaurant,
      @NonNull RelativeLayout tabSearchTextBar, @NonNull TabLayout tabSearchToolBar,
      @NonNull AppCompatEditText textSearch, @NonNull FrameLayout viewTabLayout) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.tabSearchAppBar = tabSearchAppBar;
    this.tabSearchBtnFilter = tabSearchBtnFilter;
    this.tabSearchBtnLocation = tabSearchBtnLocation;
    this.tabSearchBtnSearch = tabSearchBtnSearch;
    this.tabSearchCloseSearchText = tabSearchCloseSearchText;
    this.tabSearchCollapsingToolBar = tabSearchCollapsingToolBar;
    this.tabSearchCoordinatorLayout = tabSearchCoordinatorLayout;
    this.tabSearchEdtSearch = tabSearchEdtSearch;
    this.tabSearchMessageText = tabSearchMessageText;
    this.tabSearchOptionBar = tabSearchOptionBar;
    this.tabSearchPickup = tabSearchPickup;
    this.tabSearchRestaurant = tabSearchRestaurant;
    this.tabSearchTextBar = tabSearchTextBar;
    this.tabSearchToolBar = tabSearchToolBar;
    this.textSearch = textSearch;
    this.viewTabLayout = viewTabLayout;
  }

  /**
   * Returns the view passed to bind, which is the root of the inflated layout when reached through
   * inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout parameters are built for the root and it is not
   * attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static HomeTabSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent may only be true when parent is non-null, because parent.addView
   * is then called directly.
   */
  @NonNull
  public static HomeTabSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent,
    // while still using parent, when given, to build matching layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.home_tab_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so a layout lacking a required id fails here with
    // the exception thrown at the end of bind.
    return bind(root);
  }

  /**
   * findViewById searches the view and all its descendants, so the required ids may sit at any
   * depth; they are checked in a fixed order, and the view itself must be a LinearLayout or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static HomeTabSearchFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if fakeStatusBar and nestedScrollView are found but progressBar is not, id still
    // holds R.id.progressBar when the break runs, so the message names progressBar and the later
    // ids are never looked up.
    missingId: {
      id = R.id.fakeStatusBar;
      // The generic findViewById result is cast on assignment, so a view of another class under
      // this id throws ClassCastException here instead of being reported as missing.
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabSearchAppBar;
      AppBarLayout tabSearchAppBar = rootView.findViewById(id);
      if (tabSearchAppBar == null) {
        break missingId;
      }

      id = R.id.tabSearchBtnFilter;
      AppCompatImageView tabSearchBtnFilter = rootView.findViewById(id);
      if (tabSearchBtnFilter == null) {
        break missingId;
      }

      id = R.id.tabSearchBtnLocation;
      AppCompatImageView tabSearchBtnLocation = rootView.findViewById(id);
      if (tabSearchBtnLocation == null) {
        break missingId;
      }

      id = R.id.tabSearchBtnSearch;
      AppCompatImageView tabSearchBtnSearch = rootView.findViewById(id);
      if (tabSearchBtnSearch == null) {
        break missingId;
      }

      id = R.id.tabSearchCloseSearchText;
      AppCompatImageView tabSearchCloseSearchText = rootView.findViewById(id);
      if (tabSearchCloseSearchText == null) {
        break missingId;
      }

      id = R.id.tabSearchCollapsingToolBar;
      CollapsingToolbarLayout tabSearchCollapsingToolBar = rootView.findViewById(id);
      if (tabSearchCollapsingToolBar == null) {
        break missingId;
      }

      id = R.id.tabSearchCoordinatorLayout;
      CoordinatorLayout tabSearchCoordinatorLayout = rootView.findViewById(id);
      if (tabSearchCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.tabSearchEdtSearch;
      TextView tabSearchEdtSearch = rootView.findViewById(id);
      if (tabSearchEdtSearch == null) {
        break missingId;
      }

      id = R.id.tabSearchMessageText;
      TextView tabSearchMessageText = rootView.findViewById(id);
      if (tabSearchMessageText == null) {
        break missingId;
      }

      id = R.id.tabSearchOptionBar;
      ConstraintLayout tabSearchOptionBar = rootView.findViewById(id);
      if (tabSearchOptionBar == null) {
        break missingId;
      }

      id = R.id.tabSearchPickup;
      TextView tabSearchPickup = rootView.findViewById(id);
      if (tabSearchPickup == null) {
        break missingId;
      }

      id = R.id.tabSearchRestaurant;
      ViewPager tabSearchRestaurant = rootView.findViewById(id);
      if (tabSearchRestaurant == null) {
        break missingId;
      }

      id = R.id.tabSearchTextBar;
      RelativeLayout tabSearchTextBar = rootView.findViewById(id);
      if (tabSearchTextBar == null) {
        break missingId;
      }

      id = R.id.tabSearchToolBar;
      TabLayout tabSearchToolBar = rootView.findViewById(id);
      if (tabSearchToolBar == null) {
        break missingId;
      }

      id = R.id.textSearch;
      AppCompatEditText textSearch = rootView.findViewById(id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.viewTabLayout;
      FrameLayout viewTabLayout = rootView.findViewById(id);
      if (viewTabLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the cast of rootView to
      // LinearLayout happens here, so a wrong root type surfaces only once every child is found.
      return new HomeTabSearchFragmentBinding((LinearLayout) rootView, fakeStatusBar,
          nestedScrollView, progressBar, tabSearchAppBar, tabSearchBtnFilter, tabSearchBtnLocation,
          tabSearchBtnSearch, tabSearchCloseSearchText, tabSearchCollapsingToolBar,
          tabSearchCoordinatorLayout, tabSearchEdtSearch, tabSearchMessageText, tabSearchOptionBar,
          tabSearchPickup, tabSearchRestaurant, tabSearchTextBar, tabSearchToolBar, textSearch,
          viewTabLayout);
    }
    // getResourceName turns the numeric id into its package-qualified type and entry name, so the
    // message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this NullPointerException; no partially built binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
