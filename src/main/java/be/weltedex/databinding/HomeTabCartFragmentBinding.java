/*
 * Inflates the cart tab layout, or wraps a tree that is already inflated, and keeps typed
 * references to thirty views under a LinearLayout root. Among them are step buttons with their
 * blocks, pickup and delivery radio buttons, empty and filled cards, and a ViewPager2. Both
 * inflate overloads end in bind, which checks every id in a fixed order and builds the binding
 * only if none is missing. The binding shares no state beyond these references, all fixed at
 * construction.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import be.weltedex.R;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class HomeTabCartFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class under R.id.appbar passes the lookup.
   */
  @NonNull
  public final View appbar;

  @NonNull
  public final MaterialRadioButton btnDelivery;

  @NonNull
  public final MaterialRadioButton btnPickup;

  @NonNull
  public final TextView btnStepOne;

  @NonNull
  public final LinearLayoutCompat btnStepOneBlock;

  @NonNull
  public final TextView btnStepThree;

  @NonNull
  public final LinearLayoutCompat btnStepThreeBlock;

  @NonNull
  public final TextView btnStepTwo;

  @NonNull
  public final LinearLayoutCompat btnStepTwoBlock;

  @NonNull
  public final Button btnViewAssortment;

  @NonNull
  public final MaterialCardView cardEmpty;

  @NonNull
  public final MaterialCardView cardHasValue;

  @NonNull
  public final ImageView cartBackButton;

  @NonNull
  public final RelativeLayout cartLableBlock;

  @NonNull
  public final AppCompatTextView changeOrderType;

  @NonNull
  public final RelativeLayout changeOrderTypeBlock;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final View lineTitleItems;

  /**
   * Bound from R.id.loading_progress, and the field name is the camel-case form of that id.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView textStepOne;

  @NonNull
  public final TextView textStepThree;

  @NonNull
  public final TextView textStepTwo;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtCartDeliverFee;

  @NonNull
  public final FrameLayout txtCartDeliverFeeBlock;

  @NonNull
  public final TextView txtGroupOrderLabel;

  @NonNull
  public final TextView txtRestaurantName;

  @NonNull
  public final TextView txtRewardLabel;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and called only by bind, with the thirty views in the same order as the fields. Every
   * argument is non-null because bind checks each one before calling.
   */
  private HomeTabCartFragmentBinding(@NonNull LinearLayout rootView, @NonNull View appbar,
      @NonNull MaterialRadioButton btnDelivery, @NonNull MaterialRadioButton btnPickup,
      @NonNull TextView btnStepOne, @NonNull LinearLayoutCompat btnStepOneBlock,
      @NonNull TextView btnStepThree, @NonNull LinearLayoutCompat btnStepThreeBlock,
      @NonNull TextView btnStepTwo, @NonNull LinearLayoutCompat btnStepTwoBlock,
      @NonNull Button btnViewAssortment, @NonNull MaterialCardView cardEmpty,
      @NonNull MaterialCardView cardHasValue, @NonNull ImageView cartBackButton,
      @NonNull RelativeLayout cartLableBlock, @NonNull AppCompatTextView changeOrderType,
      @NonNull RelativeLayout changeOrderTypeBlock, @NonNull AppStatusBar fakeStatusBar,
      @NonNull Guideline guideline3, @NonNull View lineTitleItems, @NonNull ProgressBar loadingProgress,
      @NonNull TextView textStepOne, @NonNull TextView textStepThree, @NonNull TextView textStepTwo,
      @NonNull TextView textTitle, @NonNull TextView txtCartDeliverFee,
      @NonNull FrameLayout txtCartDeliverFeeBlock, @NonNull TextView txtGroupOrderLabel,
      @NonNull TextView txtRestaurantName, @NonNull TextView txtRewardLabel,
      @NonNull ViewPager2 viewPager) {
    // Plain reference assignments, so each field points into the same tree that bind was given.
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnDelivery = btnDelivery;
    this.btnPickup = btnPickup;
    this.btnStepOne = btnStepOne;
    this.btnStepOneBlock = btnStepOneBlock;
    this.btnStepThree = btnStepThree;
    this.btnStepThreeBlock = btnStepThreeBlock;
    this.btnStepTwo = btnStepTwo;
    this.btnStepTwoBlock = btnStepTwoBlock;
    this.btnViewAssortment = btnViewAssortment;
    this.cardEmpty = cardEmpty;
    this.cardHasValue = cardHasValue;
    this.cartBackButton = cartBackButton;
    this.cartLableBlock = cartLableBlock;
    this.changeOrderType = changeOrderType;
    this.changeOrderTypeBlock = changeOrderTypeBlock;
    this.fakeStatusBar = fakeStatusBar;
    this.guideline3 = guideline3;
    this.lineTitleItems = lineTitleItems;
    this.loadingProgress = loadingProgress;
    this.textStepOne = textStepOne;
    this.textStepThree = textStepThree;
    this.textStepTwo = textStepTwo;
    this.textTitle = textTitle;
    this.txtCartDeliverFee = txtCartDeliverFee;
    this.txtCartDeliverFeeBlock = txtCartDeliverFeeBlock;
    this.txtGroupOrderLabel = txtGroupOrderLabel;
    this.txtRestaurantName = txtRestaurantName;
    this.txtRewardLabel = txtRewardLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than View, so callers get the root's layout type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static HomeTabCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation detached whatever attachToParent says, and the parent, if any,
    // only supplies layout params. Attaching is done next by hand, so bind always receives the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.home_tab_cart_fragment, parent, false);
    if (attachToParent) {
      // This needs a non-null parent. Calling with attachToParent true and parent null ends in a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabCartFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order below and stop at the first null, so only one missing id is ever
    // reported. For example, if btnStepOne and viewPager were both absent, the exception names
    // btnStepOne and viewPager is never looked up.
    missingId: {
      id = R.id.appbar;
      // Each findViewById searches rootView itself and all its descendants, so a view nested
      // inside one of the blocks is still found.
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnDelivery;
      // The generic return type is fixed by the assignment. A view of another class under this id
      // raises a ClassCastException here rather than taking the null branch.
      MaterialRadioButton btnDelivery = rootView.findViewById(id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = R.id.btnPickup;
      MaterialRadioButton btnPickup = rootView.findViewById(id);
      if (btnPickup == null) {
        break missingId;
      }

      id = R.id.btnStepOne;
      TextView btnStepOne = rootView.findViewById(id);
      if (btnStepOne == null) {
        break missingId;
      }

      id = R.id.btnStepOneBlock;
      LinearLayoutCompat btnStepOneBlock = rootView.findViewById(id);
      if (btnStepOneBlock == null) {
        break missingId;
      }

      id = R.id.btnStepThree;
      TextView btnStepThree = rootView.findViewById(id);
      if (btnStepThree == null) {
        break missingId;
      }

      id = R.id.btnStepThreeBlock;
      LinearLayoutCompat btnStepThreeBlock = rootView.findViewById(id);
      if (btnStepThreeBlock == null) {
        break missingId;
      }

      id = R.id.btnStepTwo;
      TextView btnStepTwo = rootView.findViewById(id);
      if (btnStepTwo == null) {
        break missingId;
      }

      id = R.id.btnStepTwoBlock;
      LinearLayoutCompat btnStepTwoBlock = rootView.findViewById(id);
      if (btnStepTwoBlock == null) {
        break missingId;
      }

      id = R.id.btnViewAssortment;
      Button btnViewAssortment = rootView.findViewById(id);
      if (btnViewAssortment == null) {
        break missingId;
      }

      id = R.id.cardEmpty;
      // cardEmpty and cardHasValue are both MaterialCardViews, so the type check alone would not
      // catch their ids being swapped in the layout.
      MaterialCardView cardEmpty = rootView.findViewById(id);
      if (cardEmpty == null) {
        break missingId;
      }

      id = R.id.cardHasValue;
      MaterialCardView cardHasValue = rootView.findViewById(id);
      if (cardHasValue == null) {
        break missingId;
      }

      id = R.id.cartBackButton;
      ImageView cartBackButton = rootView.findViewById(id);
      if (cartBackButton == null) {
        break missingId;
      }

      id = R.id.cartLableBlock;
      RelativeLayout cartLableBlock = rootView.findViewById(id);
      if (cartLableBlock == null) {
        break missingId;
      }

      id = R.id.changeOrderType;
      AppCompatTextView changeOrderType = rootView.findViewById(id);
      if (changeOrderType == null) {
        break missingId;
      }

      id = R.id.changeOrderTypeBlock;
      RelativeLayout changeOrderTypeBlock = rootView.findViewById(id);
      if (changeOrderTypeBlock == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // A Guideline is a layout helper, but it is still a view with an id, so it must exist like
      // the others.
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.lineTitleItems;
      View lineTitleItems = rootView.findViewById(id);
      if (lineTitleItems == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.textStepOne;
      TextView textStepOne = rootView.findViewById(id);
      if (textStepOne == null) {
        break missingId;
      }

      id = R.id.textStepThree;
      TextView textStepThree = rootView.findViewById(id);
      if (textStepThree == null) {
        break missingId;
      }

      id = R.id.textStepTwo;
      TextView textStepTwo = rootView.findViewById(id);
      if (textStepTwo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txtCartDeliverFee;
      // txtCartDeliverFee and its FrameLayout block have separate ids. The text is looked up
      // first, so when both are missing the text's id is the one reported.
      TextView txtCartDeliverFee = rootView.findViewById(id);
      if (txtCartDeliverFee == null) {
        break missingId;
      }

      id = R.id.txtCartDeliverFeeBlock;
      FrameLayout txtCartDeliverFeeBlock = rootView.findViewById(id);
      if (txtCartDeliverFeeBlock == null) {
        break missingId;
      }

      id = R.id.txtGroupOrderLabel;
      TextView txtGroupOrderLabel = rootView.findViewById(id);
      if (txtGroupOrderLabel == null) {
        break missingId;
      }

      id = R.id.txtRestaurantName;
      TextView txtRestaurantName = rootView.findViewById(id);
      if (txtRestaurantName == null) {
        break missingId;
      }

      id = R.id.txtRewardLabel;
      TextView txtRewardLabel = rootView.findViewById(id);
      if (txtRewardLabel == null) {
        break missingId;
      }

      // viewPager is the last lookup, so it is reached only when all twenty-nine views before it
      // were found.
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all thirty lookups have passed. A root that is not a
      // LinearLayout then fails with a ClassCastException, not with the missing-view message.
      return new HomeTabCartFragmentBinding((LinearLayout) rootView, appbar, btnDelivery, btnPickup,
          btnStepOne, btnStepOneBlock, btnStepThree, btnStepThreeBlock, btnStepTwo,
          btnStepTwoBlock, btnViewAssortment, cardEmpty, cardHasValue, cartBackButton,
          cartLableBlock, changeOrderType, changeOrderTypeBlock, fakeStatusBar, guideline3,
          lineTitleItems, loadingProgress, textStepOne, textStepThree, textStepTwo, textTitle,
          txtCartDeliverFee, txtCartDeliverFeeBlock, txtGroupOrderLabel, txtRestaurantName,
          txtRewardLabel, viewPager);
    }
    // Reached only through a break, with id holding the id that failed. getResourceName turns it
    // into a name of the form package:id/btnStepOne, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, and nothing is
    // returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
