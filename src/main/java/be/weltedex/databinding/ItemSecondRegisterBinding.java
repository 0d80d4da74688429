/*
 * Binds the item_second_register layout: a ConstraintLayout root with two Guidelines, an
 * ImageFilterView, four AppTextInput fields and two MaterialTextViews. inflate builds the view
 * tree and passes its root to bind. bind finds every child by id in a fixed order and stops at the
 * first one that is absent. The returned object holds those views as public final fields for the
 * caller to read and fill.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.AppTextInput;

import com.google.android.material.textview.MaterialTextView;

public final class ItemSecondRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines show nothing but are still required, so a layout without guideEnd makes bind throw.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageFilterView iconRequestCertify;

  @NonNull
  public final AppTextInput textEmail;

  @NonNull
  public final AppTextInput textGsm;

  @NonNull
  public final AppTextInput textPassword;

  @NonNull
  public final AppTextInput textPasswordRepeat;

  @NonNull
  public final MaterialTextView textRequestCertify;

  @NonNull
  public final MaterialTextView textView;

  private ItemSecondRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull ImageFilterView iconRequestCertify, @NonNull AppTextInput textEmail,
      @NonNull AppTextInput textGsm, @NonNull AppTextInput textPassword,
      @NonNull AppTextInput textPasswordRepeat, @NonNull MaterialTextView textRequestCertify,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.iconRequestCertify = iconRequestCertify;
    this.textEmail = textEmail;
    this.textGsm = textGsm;
    this.textPassword = textPassword;
    this.textPasswordRepeat = textPasswordRepeat;
    this.textRequestCertify = textRequestCertify;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root and not parent; parent only
    // supplies layout params, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_second_register, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondRegisterBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // break missingId leaves the block and skips the return, so the throw below is reached only
    // after a lookup has returned null.
    missingId: {
      // The order matters only for the error: if both guideEnd and textView are absent, guideEnd
      // is reported because it is checked first.
      id = R.id.guideEnd;
      Guideline guideEnd = (Guideline) rootView.findViewById(id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = (Guideline) rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.iconRequestCertify;
      ImageFilterView iconRequestCertify = (ImageFilterView) rootView.findViewById(id);
      if (iconRequestCertify == null) {
        break missingId;
      }

      id = R.id.textEmail;
      // findViewById searches the root and all its descendants; if a view of another class carries
      // this id, the cast throws ClassCastException rather than the missing-view error.
      AppTextInput textEmail = (AppTextInput) rootView.findViewById(id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textGsm;
      AppTextInput textGsm = (AppTextInput) rootView.findViewById(id);
      if (textGsm == null) {
        break missingId;
      }

      id = R.id.textPassword;
      AppTextInput textPassword = (AppTextInput) rootView.findViewById(id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.textPasswordRepeat;
      AppTextInput textPasswordRepeat = (AppTextInput) rootView.findViewById(id);
      if (textPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.textRequestCertify;
      MaterialTextView textRequestCertify = (MaterialTextView) rootView.findViewById(id);
      if (textRequestCertify == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = (MaterialTextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all nine lookups have succeeded.
      return new ItemSecondRegisterBinding((ConstraintLayout) rootView, guideEnd, guideStart,
          iconRequestCertify, textEmail, textGsm, textPassword, textPasswordRepeat,
          textRequestCertify, textView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for example ending in id/textGsm, instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
