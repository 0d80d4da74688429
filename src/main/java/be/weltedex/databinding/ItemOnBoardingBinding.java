/*
 * Binds an item_on_boarding layout with a ConstraintLayout root to typed references for a
 * guideline and two image views. inflate builds the tree and calls bind. bind finds each child by
 * id in turn and either builds the binding or throws, naming the first missing id.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is looked up like any other child, so the layout must give it this id or bind
   * fails on the first check.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ShapeableImageView iconLogo;

  @NonNull
  public final AppCompatImageView iconOnBoarding;

  private ItemOnBoardingBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull ShapeableImageView iconLogo, @NonNull AppCompatImageView iconOnBoarding) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.iconLogo = iconLogo;
    this.iconOnBoarding = iconOnBoarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and attachToParent false, so the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnBoardingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // For example, a layout lacking iconLogo passes the guideline2 check, breaks on iconLogo, and
    // never looks up iconOnBoarding.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iconLogo;
      ShapeableImageView iconLogo = rootView.findViewById(id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.iconOnBoarding;
      AppCompatImageView iconOnBoarding = rootView.findViewById(id);
      if (iconOnBoarding == null) {
        break missingId;
      }

      return new ItemOnBoardingBinding((ConstraintLayout) rootView, guideline2, iconLogo,
          iconOnBoarding);
    }
    // The message joins the fixed prefix with the resource name from getResourceName, so it names
    // the view by its declared name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
