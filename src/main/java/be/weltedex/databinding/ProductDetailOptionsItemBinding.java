/*
 * Gives typed, final references to the views of the product_detail_options_item layout, so callers
 * use fields instead of repeated ID lookups. Both inflate overloads end in bind, which is the only
 * path to the private constructor. bind looks up each required child under the given root. It
 * either builds the binding or throws a NullPointerException naming the first ID it could not
 * find. The root ConstraintLayout doubles as detailOptionsContainer, so those two fields hold the
 * same object.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.options.OptionsView;

public final class ProductDetailOptionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout detailOptionsContainer;

  @NonNull
  public final OptionsView detailOptionsFlow;

  @NonNull
  public final TextView detailOptionsTvDes;

  @NonNull
  public final TextView detailOptionsTvFee;

  @NonNull
  public final TextView detailOptionsTvName;

  private ProductDetailOptionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailOptionsContainer, @NonNull OptionsView detailOptionsFlow,
      @NonNull TextView detailOptionsTvDes, @NonNull TextView detailOptionsTvFee,
      @NonNull TextView detailOptionsTvName) {
    this.rootView = rootView;
    this.detailOptionsContainer = detailOptionsContainer;
    this.detailOptionsFlow = detailOptionsFlow;
    this.detailOptionsTvDes = detailOptionsTvDes;
    this.detailOptionsTvFee = detailOptionsTvFee;
    this.detailOptionsTvName = detailOptionsTvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the view still gets the
    // parent's layout parameters, then adds it by hand. A null parent with attachToParent true
    // reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.product_detail_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailOptionsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before any ID lookup.
      ConstraintLayout detailOptionsContainer = (ConstraintLayout) rootView;

      // id is set before each lookup, so on a break it still holds the ID that came back null.
      id = R.id.detailOptionsFlow;
      OptionsView detailOptionsFlow = rootView.findViewById(id);
      if (detailOptionsFlow == null) {
        break missingId;
      }

      id = R.id.detailOptionsTvDes;
      TextView detailOptionsTvDes = rootView.findViewById(id);
      if (detailOptionsTvDes == null) {
        break missingId;
      }

      id = R.id.detailOptionsTvFee;
      TextView detailOptionsTvFee = rootView.findViewById(id);
      if (detailOptionsTvFee == null) {
        break missingId;
      }

      id = R.id.detailOptionsTvName;
      TextView detailOptionsTvName = rootView.findViewById(id);
      if (detailOptionsTvName == null) {
        break missingId;
      }

      return new ProductDetailOptionsItemBinding((ConstraintLayout) rootView,
          detailOptionsContainer, detailOptionsFlow, detailOptionsTvDes, detailOptionsTvFee,
          detailOptionsTvName);
    }
    // The message names the resource, for example "be.weltedex:id/detailOptionsTvFee" when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
