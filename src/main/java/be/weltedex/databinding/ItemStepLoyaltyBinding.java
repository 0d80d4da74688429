/*
 * Binds the item_step_loyalty layout, a FrameLayout root around one TextView. bind finds the step
 * text by id and then reuses the root as stepRoot, so getRoot and stepRoot return the same
 * FrameLayout.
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

public final class ItemStepLoyaltyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView step;

  @NonNull
  public final FrameLayout stepRoot;

  private ItemStepLoyaltyBinding(@NonNull FrameLayout rootView, @NonNull TextView step,
      @NonNull FrameLayout stepRoot) {
    this.rootView = rootView;
    this.step = step;
    this.stepRoot = stepRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this layout's root is returned; parent only gives layout params,
    // and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_step_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepLoyaltyBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // This is the only lookup in the binding, so the missing-view error can only ever name step.
      id = R.id.step;
      TextView step = (TextView) rootView.findViewById(id);
      if (step == null) {
        break missingId;
      }

      // Cast of the root itself, not a search; a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout stepRoot = (FrameLayout) rootView;

      return new ItemStepLoyaltyBinding((FrameLayout) rootView, step, stepRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
