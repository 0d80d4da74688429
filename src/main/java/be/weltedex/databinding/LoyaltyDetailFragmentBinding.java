/*
 * Binds the views of the loyalty_detail_fragment layout to typed, non-null fields so callers can
 * reach them without repeated lookups. Callers either call an inflate method, which inflates the
 * layout and hands its root to bind, or call bind directly on a root that is already inflated.
 * bind looks up each of the 22 child views by id in a fixed order and builds the binding only when
 * every lookup succeeds. The first view it cannot find stops it with a NullPointerException that
 * names that view's resource. The root must be a RelativeLayout, and getRoot returns that same
 * object.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class LoyaltyDetailFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the
   * layout's top element to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout blockLoyaltyDetail;

  @NonNull
  public final MaterialCardView blockLoyaltyOff;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final Button btnLoyaltyGetCoupon;

  @NonNull
  public final FrameLayout containerStep;

  @NonNull
  public final View customToolBar;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ShapeableImageView imgAppbar;

  @NonNull
  public final LoadingView loadingProgress;

  @NonNull
  public final TextView loyaltyMessage;

  @NonNull
  public final View scoreView;

  @NonNull
  public final RelativeLayout scoreViewBg;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView txtLoyaltyCredits;

  @NonNull
  public final TextView txtLoyaltyDes;

  @NonNull
  public final TextView txtLoyaltyName;

  @NonNull
  public final TextView txtLoyaltyTitle;

  @NonNull
  public final TextView txtProcess;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument in the view
   * tree before any field is assigned.
   */
  private LoyaltyDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout blockLoyaltyDetail, @NonNull MaterialCardView blockLoyaltyOff,
      @NonNull ImageFilterView btnBack, @NonNull Button btnLoyaltyGetCoupon,
      @NonNull FrameLayout containerStep, @NonNull View customToolBar,
      @NonNull ConstraintLayout detailContainer, @NonNull AppStatusBar fakeStatusBar,
      @NonNull Guideline guideline6, @NonNull ShapeableImageView imgAppbar,
      @NonNull LoadingView loadingProgress, @NonNull TextView loyaltyMessage,
      @NonNull View scoreView, @NonNull RelativeLayout scoreViewBg, @NonNull Space space,
      @NonNull Space spaceBottom, @NonNull TextView txtLoyaltyCredits,
      @NonNull TextView txtLoyaltyDes, @NonNull TextView txtLoyaltyName,
      @NonNull TextView txtLoyaltyTitle, @NonNull TextView txtProcess, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.blockLoyaltyDetail = blockLoyaltyDetail;
    this.blockLoyaltyOff = blockLoyaltyOff;
    this.btnBack = btnBack;
    this.btnLoyaltyGetCoupon = btnLoyaltyGetCoupon;
    this.containerStep = containerStep;
    this.customToolBar = customToolBar;
    this.detailContainer = detailContainer;
    this.fakeStatusBar = fakeStatusBar;
    this.guideline6 = guideline6;
    this.imgAppbar = imgAppbar;
    this.loadingProgress = loadingProgress;
    this.loyaltyMessage = loyaltyMessage;
    this.scoreView = scoreView;
    this.scoreViewBg = scoreViewBg;
    this.space = space;
    this.spaceBottom = spaceBottom;
    this.txtLoyaltyCredits = txtLoyaltyCredits;
    this.txtLoyaltyDes = txtLoyaltyDes;
    this.txtLoyaltyName = txtLoyaltyName;
    this.txtLoyaltyTitle = txtLoyaltyTitle;
    this.txtProcess = txtProcess;
    this.txtTitle = txtTitle;
  }

  /**
   * The covariant RelativeLayout return type lets callers use layout-specific methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the view will sit in a known ViewGroup.
   */
  @NonNull
  public static LoyaltyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false. The parent still supplies the root's layout
    // params, but LayoutInflater returns the parent rather than the layout root when it attaches,
    // and bind needs the layout root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.loyalty_detail_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated instance of this layout. rootView must be a RelativeLayout, or the cast
   * at the end throws ClassCastException.
   */
  @NonNull
  public static LoyaltyDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // id is reassigned before every lookup, and lookups run in field order. For example, with
    // blockLoyaltyDetail and blockLoyaltyOff present but btnBack absent, the third check breaks,
    // the message names btnBack, and no later view is searched.
    missingId: {
      id = R.id.blockLoyaltyDetail;
      ConstraintLayout blockLoyaltyDetail = rootView.findViewById(id);
      if (blockLoyaltyDetail == null) {
        break missingId;
      }

      id = R.id.blockLoyaltyOff;
      MaterialCardView blockLoyaltyOff = rootView.findViewById(id);
      if (blockLoyaltyOff == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLoyaltyGetCoupon;
      Button btnLoyaltyGetCoupon = rootView.findViewById(id);
      if (btnLoyaltyGetCoupon == null) {
        break missingId;
      }

      id = R.id.containerStep;
      FrameLayout containerStep = rootView.findViewById(id);
      if (containerStep == null) {
        break missingId;
      }

      // customToolBar is held as a plain View, so a view of any class with this id passes. The
      // typed lookups throw ClassCastException if the view found has another class.
      id = R.id.customToolBar;
      View customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      ConstraintLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.imgAppbar;
      ShapeableImageView imgAppbar = rootView.findViewById(id);
      if (imgAppbar == null) {
        break missingId;
      }

      // The layout id is loading_progress, with an underscore, while the field is camelCase;
      // renaming the id in the layout changes the R.id constant used here.
      id = R.id.loading_progress;
      LoadingView loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loyaltyMessage;
      TextView loyaltyMessage = rootView.findViewById(id);
      if (loyaltyMessage == null) {
        break missingId;
      }

      id = R.id.scoreView;
      View scoreView = rootView.findViewById(id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.scoreViewBg;
      RelativeLayout scoreViewBg = rootView.findViewById(id);
      if (scoreViewBg == null) {
        break missingId;
      }

      // Even spacing views such as this Space are required; removing one from the layout makes
      // bind fail at this check.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = rootView.findViewById(id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.txtLoyaltyCredits;
      TextView txtLoyaltyCredits = rootView.findViewById(id);
      if (txtLoyaltyCredits == null) {
        break missingId;
      }

      id = R.id.txtLoyaltyDes;
      TextView txtLoyaltyDes = rootView.findViewById(id);
      if (txtLoyaltyDes == null) {
        break missingId;
      }

      id = R.id.txtLoyaltyName;
      TextView txtLoyaltyName = rootView.findViewById(id);
      if (txtLoyaltyName == null) {
        break missingId;
      }

      id = R.id.txtLoyaltyTitle;
      TextView txtLoyaltyTitle = rootView.findViewById(id);
      if (txtLoyaltyTitle == null) {
        break missingId;
      }

      id = R.id.txtProcess;
      TextView txtProcess = rootView.findViewById(id);
      if (txtProcess == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view; the cast assumes the layout's top element
      // is a RelativeLayout.
      return new LoyaltyDetailFragmentBinding((RelativeLayout) rootView, blockLoyaltyDetail,
          blockLoyaltyOff, btnBack, btnLoyaltyGetCoupon, containerStep, customToolBar,
          detailContainer, fakeStatusBar, guideline6, imgAppbar, loadingProgress, loyaltyMessage,
          scoreView, scoreViewBg, space, spaceBottom, txtLoyaltyCredits, txtLoyaltyDes,
          txtLoyaltyName, txtLoyaltyTitle, txtProcess, txtTitle);
    }
    // getResourceName gives the full package:type/entry name, such as be.weltedex:id/txtTitle, so
    // the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding ever exists with a null field, which is what lets every
    // public field carry @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
