/*
 * Binds the item_payment_method layout: a MaterialCardView root holding an InnerRecyclerView, a
 * TextView and a RadioButton. The inflate overloads create the view tree and pass it to bind. bind
 * casts the root, finds the three children by id and hands all of them to the private constructor.
 * The container field and the private root refer to the same card object.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.recyclerView.InnerRecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final InnerRecyclerView paymentMethodLogos;

  @NonNull
  public final TextView paymentMethodName;

  @NonNull
  public final RadioButton paymentMethodRadio;

  private ItemPaymentMethodBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView container, @NonNull InnerRecyclerView paymentMethodLogos,
      @NonNull TextView paymentMethodName, @NonNull RadioButton paymentMethodRadio) {
    this.rootView = rootView;
    this.container = container;
    this.paymentMethodLogos = paymentMethodLogos;
    this.paymentMethodName = paymentMethodName;
    this.paymentMethodRadio = paymentMethodRadio;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. When attachToParent is true, the root is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as the container, so this cast runs before any lookup. A root that is not
      // a MaterialCardView throws ClassCastException before any missing child is reported.
      MaterialCardView container = (MaterialCardView) rootView;

      // Children are checked in the order logos, name, radio. If both name and radio are absent,
      // only paymentMethodName appears in the exception, because the block exits at the first
      // null.
      id = R.id.paymentMethodLogos;
      InnerRecyclerView paymentMethodLogos = rootView.findViewById(id);
      if (paymentMethodLogos == null) {
        break missingId;
      }

      id = R.id.paymentMethodName;
      TextView paymentMethodName = rootView.findViewById(id);
      if (paymentMethodName == null) {
        break missingId;
      }

      id = R.id.paymentMethodRadio;
      RadioButton paymentMethodRadio = rootView.findViewById(id);
      if (paymentMethodRadio == null) {
        break missingId;
      }

      return new ItemPaymentMethodBinding((MaterialCardView) rootView, container, paymentMethodLogos,
          paymentMethodName, paymentMethodRadio);
    }
    // Reached only through a break, with id holding the view that was not found. getResourceName
    // gives its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
