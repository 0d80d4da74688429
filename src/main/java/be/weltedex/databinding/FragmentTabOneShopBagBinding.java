/*
 * Holds typed references to the views of the fragment_tab_one_shop_bag layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass its root to bind. bind looks up
 * every public field by id in declaration order and builds the binding only if none of the lookups
 * comes back null. Otherwise bind throws a NullPointerException naming the first id it could not
 * resolve. The fields are final, so a binding stays tied to the tree it was created from.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.textfield.TextInputEditText;

/**
 * getRoot from ViewBinding lets callers that hold only the interface reach this layout's top view.
 */
public final class FragmentTabOneShopBagBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Unlike the public fields, it is not looked up
   * by id, because it is the root that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnValidateCode;

  @NonNull
  public final NestedScrollView cartDetailScrollView;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final TextView textCodeError;

  @NonNull
  public final TextView textCostMinimumDescription;

  @NonNull
  public final TextView textCouponDiscount;

  @NonNull
  public final RelativeLayout textCouponDiscountBlock;

  @NonNull
  public final TextView textDeliverFee;

  @NonNull
  public final RelativeLayout textDeliverFeeBlock;

  @NonNull
  public final TextView textDeliverValue;

  @NonNull
  public final TextInputEditText textFieldCoupon;

  @NonNull
  public final TextInputEditText textFieldNote;

  @NonNull
  public final TextView textRewardDiscount;

  @NonNull
  public final RelativeLayout textRewardDiscountBlock;

  @NonNull
  public final TextView textSubtotal;

  @NonNull
  public final RelativeLayout textSubtotalBlock;

  @NonNull
  public final TextView textTotalValue;

  @NonNull
  public final TextView textValueCoupon;

  @NonNull
  public final TextView textValueReward;

  @NonNull
  public final TextView textValueSubtotal;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final RelativeLayout validateCodeBlock;

  /**
   * The constructor is private, so bind is the only way to create a binding, and it calls the
   * constructor only after all its lookups have returned non-null views. The constructor only
   * stores each reference.
   */
  private FragmentTabOneShopBagBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnValidateCode, @NonNull NestedScrollView cartDetailScrollView,
      @NonNull RecyclerView listData, @NonNull TextView textCodeError,
      @NonNull TextView textCostMinimumDescription, @NonNull TextView textCouponDiscount,
      @NonNull RelativeLayout textCouponDiscountBlock, @NonNull TextView textDeliverFee,
      @NonNull RelativeLayout textDeliverFeeBlock, @NonNull TextView textDeliverValue,
      @NonNull TextInputEditText textFieldCoupon, @NonNull TextInputEditText textFieldNote,
      @NonNull TextView textRewardDiscount, @NonNull RelativeLayout textRewardDiscountBlock,
      @NonNull TextView textSubtotal, @NonNull RelativeLayout textSubtotalBlock,
      @NonNull TextView textTotalValue, @NonNull TextView textValueCoupon,
      @NonNull TextView textValueReward, @NonNull TextView textValueSubtotal,
      @NonNull TextView textView6, @NonNull RelativeLayout validateCodeBlock) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnValidateCode = btnValidateCode;
    this.cartDetailScrollView = cartDetailScrollView;
    this.listData = listData;
    this.textCodeError = textCodeError;
    this.textCostMinimumDescription = textCostMinimumDescription;
    this.textCouponDiscount = textCouponDiscount;
    this.textCouponDiscountBlock = textCouponDiscountBlock;
    this.textDeliverFee = textDeliverFee;
    this.textDeliverFeeBlock = textDeliverFeeBlock;
    this.textDeliverValue = textDeliverValue;
    this.textFieldCoupon = textFieldCoupon;
    this.textFieldNote = textFieldNote;
    this.textRewardDiscount = textRewardDiscount;
    this.textRewardDiscountBlock = textRewardDiscountBlock;
    this.textSubtotal = textSubtotal;
    this.textSubtotalBlock = textSubtotalBlock;
    this.textTotalValue = textTotalValue;
    this.textValueCoupon = textValueCoupon;
    this.textValueReward = textValueReward;
    this.textValueSubtotal = textValueSubtotal;
    this.textView6 = textView6;
    this.validateCodeBlock = validateCodeBlock;
  }

  /**
   * Returns the ConstraintLayout that was handed to bind. This is the view to return from a
   * fragment's onCreateView or to pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, the inflater builds no LayoutParams from the root's
   * layout attributes, and the caller attaches the view itself.
   */
  @NonNull
  public static FragmentTabOneShopBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent has to be non-null, because addView is called on it
   * without a check.
   */
  @NonNull
  public static FragmentTabOneShopBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root itself. With true, it
    // would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_tab_one_shop_bag, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated layout while still
    // honoring the caller's request.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to the parent before bind runs. A missing id therefore throws only after
    // the tree is already attached.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required ids. The root must also be a
   * ConstraintLayout, because the final constructor call casts it.
   */
  @NonNull
  public static FragmentTabOneShopBagBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A failed lookup breaks out of this labeled block and falls through to the throw below. A
    // complete set of views returns from inside the block, so the lines after it run only on
    // failure.
    missingId: {
      id = R.id.btnNext;
      // findViewById searches this view and its descendants and casts the match to the declared
      // type at the assignment. A view with this id but of another class throws ClassCastException
      // and never reaches the null check.
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnValidateCode;
      Button btnValidateCode = rootView.findViewById(id);
      if (btnValidateCode == null) {
        break missingId;
      }

      id = R.id.cartDetailScrollView;
      NestedScrollView cartDetailScrollView = rootView.findViewById(id);
      if (cartDetailScrollView == null) {
        break missingId;
      }

      id = R.id.listData;
      RecyclerView listData = rootView.findViewById(id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.textCodeError;
      TextView textCodeError = rootView.findViewById(id);
      if (textCodeError == null) {
        break missingId;
      }

      id = R.id.textCostMinimumDescription;
      TextView textCostMinimumDescription = rootView.findViewById(id);
      if (textCostMinimumDescription == null) {
        break missingId;
      }

      id = R.id.textCouponDiscount;
      TextView textCouponDiscount = rootView.findViewById(id);
      if (textCouponDiscount == null) {
        break missingId;
      }

      id = R.id.textCouponDiscountBlock;
      RelativeLayout textCouponDiscountBlock = rootView.findViewById(id);
      if (textCouponDiscountBlock == null) {
        break missingId;
      }

      id = R.id.textDeliverFee;
      TextView textDeliverFee = rootView.findViewById(id);
      if (textDeliverFee == null) {
        break missingId;
      }

      id = R.id.textDeliverFeeBlock;
      RelativeLayout textDeliverFeeBlock = rootView.findViewById(id);
      if (textDeliverFeeBlock == null) {
        break missingId;
      }

      id = R.id.textDeliverValue;
      TextView textDeliverValue = rootView.findViewById(id);
      if (textDeliverValue == null) {
        break missingId;
      }

      id = R.id.textFieldCoupon;
      // If a view with this id exists but is a plain TextView rather than a TextInputEditText, the
      // cast at this assignment throws ClassCastException before the null check.
      TextInputEditText textFieldCoupon = rootView.findViewById(id);
      if (textFieldCoupon == null) {
        break missingId;
      }

      id = R.id.textFieldNote;
      TextInputEditText textFieldNote = rootView.findViewById(id);
      if (textFieldNote == null) {
        break missingId;
      }

      id = R.id.textRewardDiscount;
      TextView textRewardDiscount = rootView.findViewById(id);
      if (textRewardDiscount == null) {
        break missingId;
      }

      id = R.id.textRewardDiscountBlock;
      RelativeLayout textRewardDiscountBlock = rootView.findViewById(id);
      if (textRewardDiscountBlock == null) {
        break missingId;
      }

      id = R.id.textSubtotal;
      TextView textSubtotal = rootView.findViewById(id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.textSubtotalBlock;
      RelativeLayout textSubtotalBlock = rootView.findViewById(id);
      if (textSubtotalBlock == null) {
        break missingId;
      }

      id = R.id.textTotalValue;
      TextView textTotalValue = rootView.findViewById(id);
      if (textTotalValue == null) {
        break missingId;
      }

      id = R.id.textValueCoupon;
      TextView textValueCoupon = rootView.findViewById(id);
      if (textValueCoupon == null) {
        break missingId;
      }

      id = R.id.textValueReward;
      TextView textValueReward = rootView.findViewById(id);
      if (textValueReward == null) {
        break missingId;
      }

      id = R.id.textValueSubtotal;
      TextView textValueSubtotal = rootView.findViewById(id);
      if (textValueSubtotal == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.validateCodeBlock;
      RelativeLayout validateCodeBlock = rootView.findViewById(id);
      if (validateCodeBlock == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup has succeeded. With all ids present
      // but a root of another type, the ClassCastException comes from here, while a missing id is
      // reported first.
      return new FragmentTabOneShopBagBinding((ConstraintLayout) rootView, btnNext, btnValidateCode,
          cartDetailScrollView, listData, textCodeError, textCostMinimumDescription,
          textCouponDiscount, textCouponDiscountBlock, textDeliverFee, textDeliverFeeBlock,
          textDeliverValue, textFieldCoupon, textFieldNote, textRewardDiscount,
          textRewardDiscountBlock, textSubtotal, textSubtotalBlock, textTotalValue,
          textValueCoupon, textValueReward, textValueSubtotal, textView6, validateCodeBlock);
    }
    // The name has the package:id/name form, for example be.weltedex:id/btnNext, which is clearer
    // than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id reaches the message. For example, if textFieldCoupon and
    // textFieldNote were both absent, the break at textFieldCoupon skips the textFieldNote lookup,
    // so the message names only textFieldCoupon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
