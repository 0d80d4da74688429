/*
 * Binds the template_jobs_fragment layout, whose root is a RelativeLayout, to fifteen typed child
 * references. bind looks them up in a fixed order from appbar to textTitle and throws a
 * NullPointerException naming the first id not found. Only after all fifteen are found is the root
 * cast to RelativeLayout, so a missing view is reported before a wrong root type. The inflate
 * overloads inflate without attaching, add the root to the parent themselves when asked, and pass
 * it to bind.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;
import be.weltedex.widget.statusView.AppStatusBar;
import be.weltedex.widget.textView.ExpandableTextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances come only from bind, which guarantees that every field is non-null.
 */
public final class TemplateJobsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final ConstraintLayout jobsContainer;

  @NonNull
  public final ExpandableTextView jobsDescription;

  @NonNull
  public final TextView jobsDescriptionShowMore;

  @NonNull
  public final TextView jobsName;

  @NonNull
  public final ScrollView jobsScroll;

  @NonNull
  public final Button jobsSubmit;

  @NonNull
  public final TextInputEditText jobsTextMessage;

  /**
   * Declared as the LoadingView widget type, and bind casts the found view to it, so the view
   * under this id must be that class.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextInputEditText templateEmail;

  @NonNull
  public final TextInputEditText templateFullName;

  @NonNull
  public final TextInputEditText templateGsm;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores the sixteen references as given; the null checks were all done in bind.
   */
  private TemplateJobsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout appbar,
      @NonNull ImageFilterView btnBack, @NonNull AppStatusBar fakeStatusBar,
      @NonNull ConstraintLayout jobsContainer, @NonNull ExpandableTextView jobsDescription,
      @NonNull TextView jobsDescriptionShowMore, @NonNull TextView jobsName,
      @NonNull ScrollView jobsScroll, @NonNull Button jobsSubmit,
      @NonNull TextInputEditText jobsTextMessage, @NonNull LoadingView loadingView,
      @NonNull TextInputEditText templateEmail, @NonNull TextInputEditText templateFullName,
      @NonNull TextInputEditText templateGsm, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.fakeStatusBar = fakeStatusBar;
    this.jobsContainer = jobsContainer;
    this.jobsDescription = jobsDescription;
    this.jobsDescriptionShowMore = jobsDescriptionShowMore;
    this.jobsName = jobsName;
    this.jobsScroll = jobsScroll;
    this.jobsSubmit = jobsSubmit;
    this.jobsTextMessage = jobsTextMessage;
    this.loadingView = loadingView;
    this.templateEmail = templateEmail;
    this.templateFullName = templateFullName;
    this.templateGsm = templateGsm;
    this.textTitle = textTitle;
  }

  /**
   * Returns the RelativeLayout root that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateJobsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes get no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateJobsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout's root, not the parent. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.template_jobs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateJobsFragmentBinding bind(@NonNull View rootView) {
    // The last id tried is kept outside the labeled block so the throw can read it after a break.
    int id;
    missingId: {
      id = R.id.appbar;
      // findViewById searches the whole tree below rootView and casts to the declared type on
      // assignment. A view of another class under this id throws ClassCastException instead of the
      // missing-id error.
      FrameLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.jobsContainer;
      ConstraintLayout jobsContainer = rootView.findViewById(id);
      if (jobsContainer == null) {
        break missingId;
      }

      id = R.id.jobsDescription;
      ExpandableTextView jobsDescription = rootView.findViewById(id);
      if (jobsDescription == null) {
        break missingId;
      }

      id = R.id.jobsDescriptionShowMore;
      TextView jobsDescriptionShowMore = rootView.findViewById(id);
      if (jobsDescriptionShowMore == null) {
        break missingId;
      }

      id = R.id.jobsName;
      TextView jobsName = rootView.findViewById(id);
      if (jobsName == null) {
        break missingId;
      }

      id = R.id.jobsScroll;
      ScrollView jobsScroll = rootView.findViewById(id);
      if (jobsScroll == null) {
        break missingId;
      }

      id = R.id.jobsSubmit;
      Button jobsSubmit = rootView.findViewById(id);
      if (jobsSubmit == null) {
        break missingId;
      }

      id = R.id.jobsTextMessage;
      TextInputEditText jobsTextMessage = rootView.findViewById(id);
      if (jobsTextMessage == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The three TextInputEditText fields are checked in the order email, full name, gsm. If more
      // than one is missing, the error names templateEmail's id first.
      id = R.id.templateEmail;
      TextInputEditText templateEmail = rootView.findViewById(id);
      if (templateEmail == null) {
        break missingId;
      }

      id = R.id.templateFullName;
      TextInputEditText templateFullName = rootView.findViewById(id);
      if (templateFullName == null) {
        break missingId;
      }

      id = R.id.templateGsm;
      TextInputEditText templateGsm = rootView.findViewById(id);
      if (templateGsm == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all fifteen lookups have passed.
      return new TemplateJobsFragmentBinding((RelativeLayout) rootView, appbar, btnBack,
          fakeStatusBar, jobsContainer, jobsDescription, jobsDescriptionShowMore, jobsName,
          jobsScroll, jobsSubmit, jobsTextMessage, loadingView, templateEmail, templateFullName,
          templateGsm, textTitle);
    }
    // Reached only by a break. getResourceName returns the package:type/entry name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
