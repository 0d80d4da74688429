/*
 * Gives typed access to the fourteen child views of the view_page_two_history_detail layout, whose
 * root is a ConstraintLayout. The inflate overloads build the layout and hand its root to bind.
 * bind resolves each ID in alphabetical order, stops at the first one absent and reports it in a
 * NullPointerException. The private constructor only stores what bind found, so every instance
 * comes from inflate or bind and every field is non-null.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ViewPageTwoHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view; it is looked up and required like any visible
   * child.
   */
  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextView orderTypeValue;

  @NonNull
  public final TextView paymentMethodValue;

  @NonNull
  public final TextView paymentStatusValue;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final TextView textDateTime;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textNoteValue;

  @NonNull
  public final TextView textOrderType;

  @NonNull
  public final TextView textOrderedItems;

  @NonNull
  public final TextView textPaymentMethod;

  @NonNull
  public final TextView textPaymentStatus;

  @NonNull
  public final TextView textRestaurant;

  /**
   * Eleven parameters share the TextView type, so swapping two of them here or in bind's call
   * would still compile and silently bind the wrong views. The argument order must match the
   * parameter order.
   */
  private ViewPageTwoHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitle, @NonNull Guideline endGuide, @NonNull TextView orderTypeValue,
      @NonNull TextView paymentMethodValue, @NonNull TextView paymentStatusValue,
      @NonNull Guideline startGuide, @NonNull TextView textDateTime, @NonNull TextView textNote,
      @NonNull TextView textNoteValue, @NonNull TextView textOrderType,
      @NonNull TextView textOrderedItems, @NonNull TextView textPaymentMethod,
      @NonNull TextView textPaymentStatus, @NonNull TextView textRestaurant) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.endGuide = endGuide;
    this.orderTypeValue = orderTypeValue;
    this.paymentMethodValue = paymentMethodValue;
    this.paymentStatusValue = paymentStatusValue;
    this.startGuide = startGuide;
    this.textDateTime = textDateTime;
    this.textNote = textNote;
    this.textNoteValue = textNoteValue;
    this.textOrderType = textOrderType;
    this.textOrderedItems = textOrderedItems;
    this.textPaymentMethod = textPaymentMethod;
    this.textPaymentStatus = textPaymentStatus;
    this.textRestaurant = textRestaurant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageTwoHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageTwoHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. A true attachToParent adds it
    // to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.view_page_two_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageTwoHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id naming the missing view; falling
    // through to the return means all fourteen were found.
    missingId: {
      id = R.id.barrierTitle;
      // findViewById searches the whole subtree under rootView, so a required view may sit inside
      // nested containers.
      Barrier barrierTitle = rootView.findViewById(id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.endGuide;
      Guideline endGuide = rootView.findViewById(id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.orderTypeValue;
      TextView orderTypeValue = rootView.findViewById(id);
      if (orderTypeValue == null) {
        break missingId;
      }

      id = R.id.paymentMethodValue;
      TextView paymentMethodValue = rootView.findViewById(id);
      if (paymentMethodValue == null) {
        break missingId;
      }

      id = R.id.paymentStatusValue;
      TextView paymentStatusValue = rootView.findViewById(id);
      if (paymentStatusValue == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = rootView.findViewById(id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.textDateTime;
      TextView textDateTime = rootView.findViewById(id);
      if (textDateTime == null) {
        break missingId;
      }

      // If textNote and textNoteValue are both missing, textNote is reported because it is checked
      // first, and textNoteValue is never looked up.
      id = R.id.textNote;
      TextView textNote = rootView.findViewById(id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.textNoteValue;
      TextView textNoteValue = rootView.findViewById(id);
      if (textNoteValue == null) {
        break missingId;
      }

      id = R.id.textOrderType;
      TextView textOrderType = rootView.findViewById(id);
      if (textOrderType == null) {
        break missingId;
      }

      id = R.id.textOrderedItems;
      TextView textOrderedItems = rootView.findViewById(id);
      if (textOrderedItems == null) {
        break missingId;
      }

      id = R.id.textPaymentMethod;
      TextView textPaymentMethod = rootView.findViewById(id);
      if (textPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textPaymentStatus;
      TextView textPaymentStatus = rootView.findViewById(id);
      if (textPaymentStatus == null) {
        break missingId;
      }

      id = R.id.textRestaurant;
      TextView textRestaurant = rootView.findViewById(id);
      if (textRestaurant == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after every lookup has passed.
      return new ViewPageTwoHistoryDetailBinding((ConstraintLayout) rootView, barrierTitle, endGuide,
          orderTypeValue, paymentMethodValue, paymentStatusValue, startGuide, textDateTime,
          textNote, textNoteValue, textOrderType, textOrderedItems, textPaymentMethod,
          textPaymentStatus, textRestaurant);
    }
    // id still holds the ID of the failed lookup; getResourceName turns it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
