/*
 * Gives typed access to the five views of the fragment_home_history_detail layout, whose root,
 * unlike the other bindings here, is a RelativeLayout. inflate builds the tree and hands it to
 * bind, or bind can be given an existing tree. bind finds each view by ID in order, and the first
 * one not found raises a NullPointerException naming it.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import be.weltedex.R;

import com.google.android.material.card.MaterialCardView;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Only bind creates instances; the five view fields and the root are final.
 */
public final class FragmentHomeHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOrderAgain;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageFilterView iconBottomSheet;

  /**
   * Nothing in this type connects the indicator to viewPager; the code using the binding does
   * that, if it is done at all.
   */
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeHistoryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOrderAgain, @NonNull MaterialCardView cardView,
      @NonNull ImageFilterView iconBottomSheet, @NonNull CircleIndicator3 indicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnOrderAgain = btnOrderAgain;
    this.cardView = cardView;
    this.iconBottomSheet = iconBottomSheet;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's layout params are not resolved against a
   * container.
   */
  @NonNull
  public static FragmentHomeHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the root itself comes back for bind; attachment, if
    // asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_home_history_detail, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHistoryDetailBinding bind(@NonNull View rootView) {
    // Holds the ID under search; after an early break it is the first view missing.
    int id;
    missingId: {
      // Order decides the report: if btnOrderAgain exists but cardView and viewPager do not, the
      // message names cardView.
      id = R.id.btnOrderAgain;
      Button btnOrderAgain = rootView.findViewById(id);
      if (btnOrderAgain == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iconBottomSheet;
      ImageFilterView iconBottomSheet = rootView.findViewById(id);
      if (iconBottomSheet == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, or the cast throws ClassCastException.
      return new FragmentHomeHistoryDetailBinding((RelativeLayout) rootView, btnOrderAgain,
          cardView, iconBottomSheet, indicator, viewPager);
    }
    // Gives a name of the form package:id/viewPager for the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
