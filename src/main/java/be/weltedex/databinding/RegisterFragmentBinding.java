/*
 * Binds the register_fragment layout, whose root is a LinearLayout, to twelve typed view fields.
 * inflate turns the layout into views and hands the root to bind. bind searches the root's tree
 * for each required ID in a fixed order, stops at the first one missing and throws a
 * NullPointerException that names it. It calls the private constructor only when all twelve are
 * found, so a binding never holds a null view. Unlike the root, container here is a child found by
 * ID, not the root itself.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.textview.MaterialTextView;

public final class RegisterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageFilterView indicatorOne;

  @NonNull
  public final ImageFilterView indicatorTwo;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final MaterialTextView textRegisterDesc;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ViewPager2 viewPager;

  private RegisterFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView btnBack,
      @NonNull Button btnNext, @NonNull ConstraintLayout container,
      @NonNull AppStatusBar fakeStatusBar, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull ImageFilterView indicatorOne, @NonNull ImageFilterView indicatorTwo,
      @NonNull LoadingView progressBar, @NonNull MaterialTextView textRegisterDesc,
      @NonNull MaterialTextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.container = container;
    this.fakeStatusBar = fakeStatusBar;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.indicatorOne = indicatorOne;
    this.indicatorTwo = indicatorTwo;
    this.progressBar = progressBar;
    this.textRegisterDesc = textRegisterDesc;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent; the caller must place getRoot in the view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, after inflating with false, so the parent still
    // supplies layout parameters. Passing a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.register_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every break skips the constructor call and falls through to the throw after
    // the block, with id still holding the ID whose lookup returned null.
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest
      // one here, for example btnBack before title.
      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = rootView.findViewById(id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.indicatorOne;
      ImageFilterView indicatorOne = rootView.findViewById(id);
      if (indicatorOne == null) {
        break missingId;
      }

      id = R.id.indicatorTwo;
      ImageFilterView indicatorTwo = rootView.findViewById(id);
      if (indicatorTwo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textRegisterDesc;
      MaterialTextView textRegisterDesc = rootView.findViewById(id);
      if (textRegisterDesc == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast is the only place the root type is checked. A root that is not a LinearLayout
      // throws ClassCastException here, after all twelve lookups succeed.
      return new RegisterFragmentBinding((LinearLayout) rootView, btnBack, btnNext, container,
          fakeStatusBar, guideEnd, guideStart, indicatorOne, indicatorTwo, progressBar,
          textRegisterDesc, title, viewPager);
    }
    // For example, a layout lacking viewPager gets here with id equal to R.id.viewPager, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
