/*
 * Gives typed access to the ten child views of the walkthrough_fragment layout, which has a
 * LinearLayout root. The inflate overloads create the layout and pass its root to bind. bind
 * resolves the children in alphabetical ID order and builds an immutable binding only if all of
 * them are present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import be.weltedex.R;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import me.relex.circleindicator.CircleIndicator3;

public final class WalkthroughFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView iconLogo;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final MaterialTextView textDescription;

  @NonNull
  public final MaterialTextView textTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Declared as a plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewPagerBackground;

  private WalkthroughFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnNext, @NonNull AppStatusBar fakeStatusBar, @NonNull Guideline guideline,
      @NonNull ShapeableImageView iconLogo, @NonNull CircleIndicator3 indicator,
      @NonNull MaterialTextView textDescription, @NonNull MaterialTextView textTitle,
      @NonNull ViewPager2 viewPager, @NonNull View viewPagerBackground) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.fakeStatusBar = fakeStatusBar;
    this.guideline = guideline;
    this.iconLogo = iconLogo;
    this.indicator = indicator;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.viewPager = viewPager;
    this.viewPagerBackground = viewPagerBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the value returned is always the layout root, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(R.layout.walkthrough_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labeled block with id set to the missing view's ID; the
    // return is reached only when all ten succeed.
    missingId: {
      id = R.id.btnBack;
      // findViewById is generic, so its result is cast to Button at this assignment. A view of
      // another class under this ID throws ClassCastException rather than breaking out of the
      // block.
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iconLogo;
      ShapeableImageView iconLogo = rootView.findViewById(id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.textDescription;
      MaterialTextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // If viewPager and viewPagerBackground are both absent, the error names viewPager, because
      // it is checked first.
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerBackground;
      View viewPagerBackground = rootView.findViewById(id);
      if (viewPagerBackground == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast after every lookup has
      // passed.
      return new WalkthroughFragmentBinding((LinearLayout) rootView, btnBack, btnNext, fakeStatusBar,
          guideline, iconLogo, indicator, textDescription, textTitle, viewPager,
          viewPagerBackground);
    }
    // getResourceName turns the failed id into the full resource name used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
