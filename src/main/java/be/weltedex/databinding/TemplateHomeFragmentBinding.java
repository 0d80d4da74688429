/*
 * Holds typed references to the views of the template_home_fragment layout, whose root is a
 * SwipeRefreshLayout. Both inflate overloads end in bind, and a caller that already has the
 * inflated root can call bind directly. bind looks up twenty-two child views by id in a fixed
 * order. It stops at the first one not found and throws a NullPointerException that names that id.
 * The root is exposed twice, through getRoot and as tabHomeRefresh. Once built, the binding only
 * keeps its final references and does no further lookups.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import be.weltedex.R;
import be.weltedex.widget.tooltip.GroupToolTip;
import be.weltedex.widget.tooltip.GroupTooltipText;

import com.google.android.material.imageview.ShapeableImageView;

import me.relex.circleindicator.CircleIndicator3;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind has checked
 * every reference for null before passing it in.
 */
public final class TemplateHomeFragmentBinding implements ViewBinding {
  /**
   * Same object as tabHomeRefresh; bind passes the one root view for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout blockDestination;

  @NonNull
  public final FrameLayout fakeStatusBar;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageFilterView homeTemplateBtnHistory;

  @NonNull
  public final ImageFilterView homeTemplateBtnInbox;

  @NonNull
  public final ImageFilterView homeTemplateBtnInfo;

  @NonNull
  public final Button homeTemplateBtnStartOrder;

  @NonNull
  public final ImageFilterView homeTemplateDirection;

  @NonNull
  public final ViewPager2 homeTemplateGalleries;

  @NonNull
  public final ShapeableImageView homeTemplateLogo;

  @NonNull
  public final CircleIndicator3 homeTemplateLogoIndicator;

  @NonNull
  public final RecyclerView homeTemplateMetaList;

  @NonNull
  public final TextView homeTemplateRestaurantAddress;

  @NonNull
  public final TextView homeTemplateRestaurantName;

  @NonNull
  public final GroupTooltipText homeTemplateTooltipText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RelativeLayout productHoliday;

  @NonNull
  public final TextView productHolidayMessage;

  @NonNull
  public final Space spaceBageNotity;

  /**
   * Not found by id: bind takes it from the root itself through a cast.
   */
  @NonNull
  public final SwipeRefreshLayout tabHomeRefresh;

  @NonNull
  public final TextView textInboxNotify;

  @NonNull
  public final GroupToolTip tooltipBackground;

  /**
   * Stores each argument unchanged and checks none of them, relying on bind to have rejected
   * nulls.
   */
  private TemplateHomeFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout blockDestination, @NonNull FrameLayout fakeStatusBar,
      @NonNull Guideline guideline11, @NonNull Guideline guideline9,
      @NonNull ImageFilterView homeTemplateBtnHistory,
      @NonNull ImageFilterView homeTemplateBtnInbox, @NonNull ImageFilterView homeTemplateBtnInfo,
      @NonNull Button homeTemplateBtnStartOrder, @NonNull ImageFilterView homeTemplateDirection,
      @NonNull ViewPager2 homeTemplateGalleries, @NonNull ShapeableImageView homeTemplateLogo,
      @NonNull CircleIndicator3 homeTemplateLogoIndicator,
      @NonNull RecyclerView homeTemplateMetaList,
      @NonNull TextView homeTemplateRestaurantAddress, @NonNull TextView homeTemplateRestaurantName,
      @NonNull GroupTooltipText homeTemplateTooltipText, @NonNull ProgressBar loadingView,
      @NonNull RelativeLayout productHoliday, @NonNull TextView productHolidayMessage,
      @NonNull Space spaceBageNotity, @NonNull SwipeRefreshLayout tabHomeRefresh,
      @NonNull TextView textInboxNotify, @NonNull GroupToolTip tooltipBackground) {
    this.rootView = rootView;
    this.blockDestination = blockDestination;
    this.fakeStatusBar = fakeStatusBar;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.homeTemplateBtnHistory = homeTemplateBtnHistory;
    this.homeTemplateBtnInbox = homeTemplateBtnInbox;
    this.homeTemplateBtnInfo = homeTemplateBtnInfo;
    this.homeTemplateBtnStartOrder = homeTemplateBtnStartOrder;
    this.homeTemplateDirection = homeTemplateDirection;
    this.homeTemplateGalleries = homeTemplateGalleries;
    this.homeTemplateLogo = homeTemplateLogo;
    this.homeTemplateLogoIndicator = homeTemplateLogoIndicator;
    this.homeTemplateMetaList = homeTemplateMetaList;
    this.homeTemplateRestaurantAddress = homeTemplateRestaurantAddress;
    this.homeTemplateRestaurantName = homeTemplateRestaurantName;
    this.homeTemplateTooltipText = homeTemplateTooltipText;
    this.loadingView = loadingView;
    this.productHoliday = productHoliday;
    this.productHolidayMessage = productHolidayMessage;
    this.spaceBageNotity = spaceBageNotity;
    this.tabHomeRefresh = tabHomeRefresh;
    this.textInboxNotify = textInboxNotify;
    this.tooltipBackground = tooltipBackground;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to SwipeRefreshLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the layout_*
   * attributes on the layout's root are not applied.
   */
  @NonNull
  public static TemplateHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static TemplateHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachToRoot true it would return
    // the parent rather than the layout's root, and bind needs the root. The parent still supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.template_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateHomeFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block can name the one that
    // failed.
    int id;
    // Each break jumps past the return to the throw below. The return is the only way to leave the
    // block normally.
    missingId: {
      id = R.id.blockDestination;
      // findViewById searches rootView and all its descendants, and the result is cast to the
      // declared type on assignment. A view found under this id but of another class fails with
      // ClassCastException, not the missing-id error. For example, if blockDestination is found
      // but fakeStatusBar is not, the second break leaves id set to fakeStatusBar's id, and that
      // is the name in the message.
      FrameLayout blockDestination = rootView.findViewById(id);
      if (blockDestination == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      FrameLayout fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.homeTemplateBtnHistory;
      ImageFilterView homeTemplateBtnHistory = rootView.findViewById(id);
      if (homeTemplateBtnHistory == null) {
        break missingId;
      }

      id = R.id.homeTemplateBtnInbox;
      ImageFilterView homeTemplateBtnInbox = rootView.findViewById(id);
      if (homeTemplateBtnInbox == null) {
        break missingId;
      }

      id = R.id.homeTemplateBtnInfo;
      ImageFilterView homeTemplateBtnInfo = rootView.findViewById(id);
      if (homeTemplateBtnInfo == null) {
        break missingId;
      }

      id = R.id.homeTemplateBtnStartOrder;
      Button homeTemplateBtnStartOrder = rootView.findViewById(id);
      if (homeTemplateBtnStartOrder == null) {
        break missingId;
      }

      id = R.id.homeTemplateDirection;
      ImageFilterView homeTemplateDirection = rootView.findViewById(id);
      if (homeTemplateDirection == null) {
        break missingId;
      }

      id = R.id.homeTemplateGalleries;
      ViewPager2 homeTemplateGalleries = rootView.findViewById(id);
      if (homeTemplateGalleries == null) {
        break missingId;
      }

      id = R.id.homeTemplateLogo;
      ShapeableImageView homeTemplateLogo = rootView.findViewById(id);
      if (homeTemplateLogo == null) {
        break missingId;
      }

      id = R.id.homeTemplateLogoIndicator;
      CircleIndicator3 homeTemplateLogoIndicator = rootView.findViewById(id);
      if (homeTemplateLogoIndicator == null) {
        break missingId;
      }

      id = R.id.homeTemplateMetaList;
      RecyclerView homeTemplateMetaList = rootView.findViewById(id);
      if (homeTemplateMetaList == null) {
        break missingId;
      }

      id = R.id.homeTemplateRestaurantAddress;
      TextView homeTemplateRestaurantAddress = rootView.findViewById(id);
      if (homeTemplateRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.homeTemplateRestaurantName;
      TextView homeTemplateRestaurantName = rootView.findViewById(id);
      if (homeTemplateRestaurantName == null) {
        break missingId;
      }

      id = R.id.homeTemplateTooltipText;
      GroupTooltipText homeTemplateTooltipText = rootView.findViewById(id);
      if (homeTemplateTooltipText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.productHoliday;
      RelativeLayout productHoliday = rootView.findViewById(id);
      if (productHoliday == null) {
        break missingId;
      }

      id = R.id.productHolidayMessage;
      TextView productHolidayMessage = rootView.findViewById(id);
      if (productHolidayMessage == null) {
        break missingId;
      }

      id = R.id.spaceBageNotity;
      Space spaceBageNotity = rootView.findViewById(id);
      if (spaceBageNotity == null) {
        break missingId;
      }

      // The cast comes after twenty lookups have passed. A layout whose root is not a
      // SwipeRefreshLayout therefore throws ClassCastException here, even if textInboxNotify or
      // tooltipBackground is also missing.
      SwipeRefreshLayout tabHomeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.textInboxNotify;
      TextView textInboxNotify = rootView.findViewById(id);
      if (textInboxNotify == null) {
        break missingId;
      }

      id = R.id.tooltipBackground;
      GroupToolTip tooltipBackground = rootView.findViewById(id);
      if (tooltipBackground == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument, so both root parameters get the
      // same object.
      return new TemplateHomeFragmentBinding((SwipeRefreshLayout) rootView, blockDestination,
          fakeStatusBar, guideline11, guideline9, homeTemplateBtnHistory, homeTemplateBtnInbox,
          homeTemplateBtnInfo, homeTemplateBtnStartOrder, homeTemplateDirection,
          homeTemplateGalleries, homeTemplateLogo, homeTemplateLogoIndicator, homeTemplateMetaList,
          homeTemplateRestaurantAddress, homeTemplateRestaurantName, homeTemplateTooltipText,
          loadingView, productHoliday, productHolidayMessage, spaceBageNotity, tabHomeRefresh,
          textInboxNotify, tooltipBackground);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name of
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as an inflation error, with the
    // resource name added to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
