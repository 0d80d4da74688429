/*
 * Binds item_payment_method_logo, whose root is itself an ImageView, so rootView and paymentLogo
 * are one object and no child lookup is done. Both inflate overloads end in bind, which checks for
 * null, casts and constructs.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemPaymentMethodLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView paymentLogo;

  private ItemPaymentMethodLogoBinding(@NonNull ImageView rootView,
      @NonNull ImageView paymentLogo) {
    this.rootView = rootView;
    this.paymentLogo = paymentLogo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_method_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodLogoBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView fails here with ClassCastException.
    ImageView paymentLogo = (ImageView) rootView;

    return new ItemPaymentMethodLogoBinding((ImageView) rootView, paymentLogo);
  }
}
