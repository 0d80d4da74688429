/*
 * Binds item_payment_method_logo_2, a FrameLayout root wrapping one ImageView. inflate creates the
 * tree and passes it to bind, which finds paymentLogo by id and builds the binding. A missing logo
 * ends in a NullPointerException naming its resource.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemPaymentMethodLogo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView paymentLogo;

  private ItemPaymentMethodLogo2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView paymentLogo) {
    this.rootView = rootView;
    this.paymentLogo = paymentLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodLogo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodLogo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. If attachToParent is true, the root is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.item_payment_method_logo_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodLogo2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup. If it returns null, id still holds R.id.paymentLogo and the
      // message names that view.
      id = R.id.paymentLogo;
      ImageView paymentLogo = rootView.findViewById(id);
      if (paymentLogo == null) {
        break missingId;
      }

      // The root cast runs only after the child is found. A missing logo is reported even when the
      // root is not a FrameLayout, while a found logo under another root type throws
      // ClassCastException.
      return new ItemPaymentMethodLogo2Binding((FrameLayout) rootView, paymentLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
