/*
 * Holds direct references to the views of the terms_and_conditions layout so callers skip repeated
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind resolves the
 * five required children by ID and wraps them, with the root, in an immutable instance. If any
 * child is absent, bind throws a NullPointerException naming the first missing ID, so the layout
 * file and this class must keep the same IDs.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.textview.MaterialTextView;

public final class TermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final View view;

  private TermsAndConditionsBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView btnBack,
      @NonNull TextView content, @NonNull AppStatusBar fakeStatusBar,
      @NonNull MaterialTextView title, @NonNull View view) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.content = content;
    this.fakeStatusBar = fakeStatusBar;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the new layout root rather than
    // parent. When attaching is wanted, the root is added by hand below, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.terms_and_conditions, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndConditionsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the ID that was not found,
    // for the message below.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type fails this cast.
      return new TermsAndConditionsBinding((LinearLayout) rootView, btnBack, content,
          fakeStatusBar, title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
