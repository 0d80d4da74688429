/*
 * Binds the two views of the splash_fragment layout, a message text and a loading progress bar, to
 * typed final fields. bind looks up both by id, throws a NullPointerException naming the first one
 * missing, and otherwise wraps the root, which must be a RelativeLayout.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class SplashFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView splashMessage;

  @NonNull
  public final ProgressBar splashProgressBarLoading;

  private SplashFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView splashMessage, @NonNull ProgressBar splashProgressBarLoading) {
    this.rootView = rootView;
    this.splashMessage = splashMessage;
    this.splashProgressBarLoading = splashProgressBarLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToRoot false the inflater returns the
    // layout's root, which bind needs, and a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // The resource ids use underscores while the fields use camel case, so an error report names
      // splash_message rather than splashMessage.
      id = R.id.splash_message;
      AppCompatTextView splashMessage = rootView.findViewById(id);
      if (splashMessage == null) {
        break missingId;
      }

      id = R.id.splash_progressBar_loading;
      ProgressBar splashProgressBarLoading = rootView.findViewById(id);
      if (splashProgressBarLoading == null) {
        break missingId;
      }

      // The cast is checked only after both lookups pass, so a root of another type yields
      // ClassCastException instead.
      return new SplashFragmentBinding((RelativeLayout) rootView, splashMessage,
          splashProgressBarLoading);
    }
    // id still holds whichever of the two ids was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
