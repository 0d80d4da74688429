/*
 * Wraps an item_loyalty layout whose root is a MaterialCardView, giving typed fields for two text
 * views, a view named slider and the FrameLayout named sliderBackground. inflate creates the tree
 * and passes its root to bind. bind finds the four children by id in order and either builds the
 * binding or throws a NullPointerException naming the first id not found.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemLoyaltyBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot hands callers the card itself, and the final cast in
   * bind requires that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView loyaltyScore;

  @NonNull
  public final TextView loyaltyTitle;

  /**
   * Plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View slider;

  @NonNull
  public final FrameLayout sliderBackground;

  private ItemLoyaltyBinding(@NonNull MaterialCardView rootView, @NonNull TextView loyaltyScore,
      @NonNull TextView loyaltyTitle, @NonNull View slider,
      @NonNull FrameLayout sliderBackground) {
    this.rootView = rootView;
    this.loyaltyScore = loyaltyScore;
    this.loyaltyTitle = loyaltyTitle;
    this.slider = slider;
    this.sliderBackground = sliderBackground;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the card rather than the parent, and the parent only
    // shapes its layout params. addView attaches it afterwards when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.loyaltyScore;
      TextView loyaltyScore = rootView.findViewById(id);
      if (loyaltyScore == null) {
        break missingId;
      }

      id = R.id.loyaltyTitle;
      TextView loyaltyTitle = rootView.findViewById(id);
      if (loyaltyTitle == null) {
        break missingId;
      }

      id = R.id.slider;
      View slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sliderBackground;
      FrameLayout sliderBackground = rootView.findViewById(id);
      if (sliderBackground == null) {
        break missingId;
      }

      return new ItemLoyaltyBinding((MaterialCardView) rootView, loyaltyScore, loyaltyTitle, slider,
          sliderBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
