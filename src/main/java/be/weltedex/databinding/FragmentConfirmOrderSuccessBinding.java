/*
 * Gives typed access to the thirteen views of the fragment_confirm_order_success layout, whose
 * root is a LinearLayout. Callers either use inflate, which builds the view tree and passes it to
 * bind, or call bind on a tree that already exists. bind looks up every view by ID in a fixed
 * order and stops at the first one absent, so an instance exists only when all thirteen fields are
 * non-null. The root is kept privately and handed out through getRoot.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.card.MaterialCardView;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Instances come only from bind because the constructor is private, and every field is final, so
 * the references never change after construction.
 */
public final class FragmentConfirmOrderSuccessBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to LinearLayout before storing it
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final MaterialCardView cardPayment;

  @NonNull
  public final LinearLayoutCompat containerContent;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final ImageFilterView icon;

  /**
   * Nothing in this type connects the indicator to paymentViewPager; any linking has to be done by
   * the code that uses the binding.
   */
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ViewPager2 paymentViewPager;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView title;

  /**
   * Stores the references only; bind has already checked every one for null before calling this.
   */
  private FragmentConfirmOrderSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appbar, @NonNull Button btnAction, @NonNull MaterialCardView cardPayment,
      @NonNull LinearLayoutCompat containerContent, @NonNull TextView description,
      @NonNull AppStatusBar fakeStatusBar, @NonNull ImageFilterView icon,
      @NonNull CircleIndicator3 indicator, @NonNull ViewPager2 paymentViewPager,
      @NonNull LoadingView progressBar, @NonNull NestedScrollView scrollView,
      @NonNull TextView textTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAction = btnAction;
    this.cardPayment = cardPayment;
    this.containerContent = containerContent;
    this.description = description;
    this.fakeStatusBar = fakeStatusBar;
    this.icon = icon;
    this.indicator = indicator;
    this.paymentViewPager = paymentViewPager;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.textTitle = textTitle;
    this.title = title;
  }

  /**
   * Returns the exact view given to bind, so code that shows this binding and code that reads its
   * fields work on the same tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the root's XML layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentConfirmOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the layout params for the root; attachToParent decides only
   * whether the root is also added to it.
   */
  @NonNull
  public static FragmentConfirmOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because LayoutInflater.inflate with
    // attachment on returns the parent instead of the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_confirm_order_success, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds these IDs, whether it came from inflate or from elsewhere, as
   * long as its root is a LinearLayout.
   */
  @NonNull
  public static FragmentConfirmOrderSuccessBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the ID of the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only a complete set
    // of views reaches the return inside it.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported:
      // with appbar present and btnAction and title both absent, the message names btnAction.
      id = R.id.appbar;
      FrameLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cardPayment;
      MaterialCardView cardPayment = rootView.findViewById(id);
      if (cardPayment == null) {
        break missingId;
      }

      id = R.id.containerContent;
      LinearLayoutCompat containerContent = rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageFilterView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.paymentViewPager;
      ViewPager2 paymentViewPager = rootView.findViewById(id);
      if (paymentViewPager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all thirteen
      // lookups have passed.
      return new FragmentConfirmOrderSuccessBinding((LinearLayout) rootView, appbar, btnAction,
          cardPayment, containerContent, description, fakeStatusBar, icon, indicator,
          paymentViewPager, progressBar, scrollView, textTitle, title);
    }
    // Converts the numeric ID into its resource name, of the form package:id/scrollView, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
