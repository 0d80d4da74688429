/*
 * Holds typed references to the views of the profile-update layout, so callers can reach each
 * field without looking it up. Either inflate overload builds the view tree from
 * R.layout.fragment_update_profile and hands its root to bind. bind finds fifteen views by id
 * under that root and passes them, with the root, to the private constructor. A binding is only
 * created once every view has been found, so each public field is non-null for the life of the
 * object. A missing view stops binding with a NullPointerException that names its id.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * All fields are final and are set only by the private constructor, which only bind calls, so a
 * binding never changes which views it points to.
 */
public final class FragmentUpdateProfileBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it so the caller can place the
   * whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is the view found under rootView by the matching id; a caller can read
   * it but not replace it.
   */
  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final ShapeableImageView iconAvatar;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText textAddress;

  @NonNull
  public final TextInputEditText textBirthDay;

  @NonNull
  public final TextInputEditText textEmail;

  @NonNull
  public final TextInputEditText textFirstName;

  @NonNull
  public final MaterialAutoCompleteTextView textGender;

  @NonNull
  public final TextInputEditText textLastName;

  @NonNull
  public final TextInputEditText textPhone;

  @NonNull
  public final TextView textTitle;

  /**
   * Only stores its arguments, because bind has already checked every one for null.
   */
  private FragmentUpdateProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appbar, @NonNull ImageFilterView btnBack, @NonNull Button btnSave,
      @NonNull AppStatusBar fakeStatusBar, @NonNull ShapeableImageView iconAvatar,
      @NonNull LoadingView progressBar, @NonNull NestedScrollView scrollView,
      @NonNull TextInputEditText textAddress, @NonNull TextInputEditText textBirthDay,
      @NonNull TextInputEditText textEmail, @NonNull TextInputEditText textFirstName,
      @NonNull MaterialAutoCompleteTextView textGender, @NonNull TextInputEditText textLastName,
      @NonNull TextInputEditText textPhone, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.fakeStatusBar = fakeStatusBar;
    this.iconAvatar = iconAvatar;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.textAddress = textAddress;
    this.textBirthDay = textBirthDay;
    this.textEmail = textEmail;
    this.textFirstName = textFirstName;
    this.textGender = textGender;
    this.textLastName = textLastName;
    this.textPhone = textPhone;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so the inflater returns the layout root itself rather than the
    // parent. The parent, if given, is only used to build the root's layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_update_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the root may already be in the parent when a missing view
    // throws.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the layout's ids, not only one from inflate. rootView
   * itself must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentUpdateProfileBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before the null check, so breaking out of this block carries the
    // first id not found to the code after it. Lookups follow a fixed order and stop at the first
    // gap.
    missingId: {
      id = R.id.appbar;
      // findViewById searches rootView and its descendants. A view found with this id but of
      // another class makes the cast throw ClassCastException instead of taking the missing-id
      // path.
      FrameLayout appbar = (FrameLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // Example: if appbar is present but btnBack is absent, id holds R.id.btnBack when the break
      // fires, and the message below names only btnBack, even if later views are also missing.
      id = R.id.btnBack;
      ImageFilterView btnBack = (ImageFilterView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = (AppStatusBar) rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iconAvatar;
      ShapeableImageView iconAvatar = (ShapeableImageView) rootView.findViewById(id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = (LoadingView) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextInputEditText textAddress = (TextInputEditText) rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textBirthDay;
      TextInputEditText textBirthDay = (TextInputEditText) rootView.findViewById(id);
      if (textBirthDay == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextInputEditText textEmail = (TextInputEditText) rootView.findViewById(id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textFirstName;
      TextInputEditText textFirstName = (TextInputEditText) rootView.findViewById(id);
      if (textFirstName == null) {
        break missingId;
      }

      id = R.id.textGender;
      MaterialAutoCompleteTextView textGender = (MaterialAutoCompleteTextView) rootView.findViewById(id);
      if (textGender == null) {
        break missingId;
      }

      id = R.id.textLastName;
      TextInputEditText textLastName = (TextInputEditText) rootView.findViewById(id);
      if (textLastName == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextInputEditText textPhone = (TextInputEditText) rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast here is where a root of the
      // wrong type is detected.
      return new FragmentUpdateProfileBinding((LinearLayout) rootView, appbar, btnBack, btnSave,
          fakeStatusBar, iconAvatar, progressBar, scrollView, textAddress, textBirthDay, textEmail,
          textFirstName, textGender, textLastName, textPhone, textTitle);
    }
    // Gives the package:type/entry form of the id, e.g. be.weltedex:id/btnSave, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so the @NonNull return of bind holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
