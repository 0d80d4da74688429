/*
 * Binds the views of the product_detail_fragment layout to typed fields, with a PullToZoomBase
 * view as root. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * 19 child views by id in field order and stops at the first missing one with a
 * NullPointerException naming its resource. The root fills two fields, rootView and
 * zoomViewRootContainer, because it is not looked up but taken by casting the view handed to bind.
 * getRoot returns that same PullToZoomBase.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;
import be.weltedex.widget.scrollView.pullToZoomView.InternalScrollView;
import be.weltedex.widget.scrollView.pullToZoomView.PullToZoomBase;

import com.google.android.material.chip.ChipGroup;

public final class ProductDetailFragmentBinding implements ViewBinding {
  /**
   * The same object as zoomViewRootContainer; both are set from the view passed to bind.
   */
  @NonNull
  private final PullToZoomBase rootView;

  @NonNull
  public final ConstraintLayout addToCartBlock;

  @NonNull
  public final Button detailAddToCart;

  @NonNull
  public final RecyclerView detailAllergies;

  @NonNull
  public final ImageFilterView detailBtnMinus;

  @NonNull
  public final ImageFilterView detailBtnPlus;

  @NonNull
  public final AppCompatImageView detailClose;

  @NonNull
  public final TextView detailDescription;

  @NonNull
  public final ChipGroup detailLabel;

  @NonNull
  public final AppCompatImageView detailLike;

  @NonNull
  public final TextView detailName;

  @NonNull
  public final RecyclerView detailOptions;

  @NonNull
  public final AppCompatTextView detailTotalItem;

  /**
   * Guidelines have no content, but bind still requires them, so removing guideline4 or guideline5
   * from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final InternalScrollView zoomViewContainer;

  @NonNull
  public final FrameLayout zoomViewHeaderContainer;

  @NonNull
  public final AppCompatImageView zoomViewImage;

  /**
   * A public alias of the root, so the pull-to-zoom container is reachable through a field as well
   * as through getRoot.
   */
  @NonNull
  public final PullToZoomBase zoomViewRootContainer;

  /**
   * Private; only bind calls it, after every child lookup has succeeded, so all fields are
   * non-null as annotated.
   */
  private ProductDetailFragmentBinding(@NonNull PullToZoomBase rootView,
      @NonNull ConstraintLayout addToCartBlock, @NonNull Button detailAddToCart,
      @NonNull RecyclerView detailAllergies, @NonNull ImageFilterView detailBtnMinus,
      @NonNull ImageFilterView detailBtnPlus, @NonNull AppCompatImageView detailClose,
      @NonNull TextView detailDescription, @NonNull ChipGroup detailLabel,
      @NonNull AppCompatImageView detailLike, @NonNull TextView detailName,
      @NonNull RecyclerView detailOptions, @NonNull AppCompatTextView detailTotalItem,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LoadingView progressBar,
      @NonNull InternalScrollView zoomViewContainer,
      @NonNull FrameLayout zoomViewHeaderContainer, @NonNull AppCompatImageView zoomViewImage,
      @NonNull PullToZoomBase zoomViewRootContainer) {
    this.rootView = rootView;
    this.addToCartBlock = addToCartBlock;
    this.detailAddToCart = detailAddToCart;
    this.detailAllergies = detailAllergies;
    this.detailBtnMinus = detailBtnMinus;
    this.detailBtnPlus = detailBtnPlus;
    this.detailClose = detailClose;
    this.detailDescription = detailDescription;
    this.detailLabel = detailLabel;
    this.detailLike = detailLike;
    this.detailName = detailName;
    this.detailOptions = detailOptions;
    this.detailTotalItem = detailTotalItem;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.linearLayoutCompat = linearLayoutCompat;
    this.progressBar = progressBar;
    this.zoomViewContainer = zoomViewContainer;
    this.zoomViewHeaderContainer = zoomViewHeaderContainer;
    this.zoomViewImage = zoomViewImage;
    this.zoomViewRootContainer = zoomViewRootContainer;
  }

  /**
   * The covariant return type lets callers use PullToZoomBase methods on the root without casting.
   */
  @Override
  @NonNull
  public PullToZoomBase getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the returned view is the layout's root, not the
    // parent; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.product_detail_fragment, parent, false);
    // A true attachToParent needs a non-null parent, which then receives the root through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated instance of this layout. rootView must be a PullToZoomBase, or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static ProductDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // id always holds the id of the most recent lookup. For example, if detailLike is absent, the
    // first eight checks pass and the ninth breaks. The message then names detailLike, and later
    // views such as detailName go unchecked.
    missingId: {
      id = R.id.addToCartBlock;
      ConstraintLayout addToCartBlock = rootView.findViewById(id);
      if (addToCartBlock == null) {
        break missingId;
      }

      id = R.id.detailAddToCart;
      Button detailAddToCart = rootView.findViewById(id);
      if (detailAddToCart == null) {
        break missingId;
      }

      // The binding only finds this RecyclerView; it sets no adapter or layout manager on it or on
      // detailOptions.
      id = R.id.detailAllergies;
      RecyclerView detailAllergies = rootView.findViewById(id);
      if (detailAllergies == null) {
        break missingId;
      }

      id = R.id.detailBtnMinus;
      ImageFilterView detailBtnMinus = rootView.findViewById(id);
      if (detailBtnMinus == null) {
        break missingId;
      }

      id = R.id.detailBtnPlus;
      ImageFilterView detailBtnPlus = rootView.findViewById(id);
      if (detailBtnPlus == null) {
        break missingId;
      }

      id = R.id.detailClose;
      AppCompatImageView detailClose = rootView.findViewById(id);
      if (detailClose == null) {
        break missingId;
      }

      id = R.id.detailDescription;
      TextView detailDescription = rootView.findViewById(id);
      if (detailDescription == null) {
        break missingId;
      }

      id = R.id.detailLabel;
      ChipGroup detailLabel = rootView.findViewById(id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.detailLike;
      AppCompatImageView detailLike = rootView.findViewById(id);
      if (detailLike == null) {
        break missingId;
      }

      id = R.id.detailName;
      TextView detailName = rootView.findViewById(id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.detailOptions;
      RecyclerView detailOptions = rootView.findViewById(id);
      if (detailOptions == null) {
        break missingId;
      }

      id = R.id.detailTotalItem;
      AppCompatTextView detailTotalItem = rootView.findViewById(id);
      if (detailTotalItem == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // These three zoom views sit inside the PullToZoomBase root but are found by id like any
      // other child, so the layout must give each of them exactly these ids.
      id = R.id.zoomViewContainer;
      InternalScrollView zoomViewContainer = rootView.findViewById(id);
      if (zoomViewContainer == null) {
        break missingId;
      }

      id = R.id.zoomViewHeaderContainer;
      FrameLayout zoomViewHeaderContainer = rootView.findViewById(id);
      if (zoomViewHeaderContainer == null) {
        break missingId;
      }

      id = R.id.zoomViewImage;
      AppCompatImageView zoomViewImage = rootView.findViewById(id);
      if (zoomViewImage == null) {
        break missingId;
      }

      // Not looked up: the root is the container itself, so it is cast instead and cannot be
      // missing once the cast succeeds.
      PullToZoomBase zoomViewRootContainer = (PullToZoomBase) rootView;

      // The root is cast again for the rootView parameter, so rootView and zoomViewRootContainer
      // end up as the same object.
      return new ProductDetailFragmentBinding((PullToZoomBase) rootView, addToCartBlock,
          detailAddToCart, detailAllergies, detailBtnMinus, detailBtnPlus, detailClose,
          detailDescription, detailLabel, detailLike, detailName, detailOptions, detailTotalItem,
          guideline4, guideline5, linearLayoutCompat, progressBar, zoomViewContainer,
          zoomViewHeaderContainer, zoomViewImage, zoomViewRootContainer);
    }
    // getResourceName turns the number into package:id/name form, for example
    // be.weltedex:id/detailLike.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning a partly filled binding keeps every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
