/*
 * Binds the sheet_confirm_delivery layout: a LinearLayout root plus ten required child views, with
 * the root itself also exposed as container. inflate produces the views, optionally adds them to a
 * parent and passes the root to bind. bind looks up each child by ID in a fixed order and builds
 * the binding when all are found. Otherwise it throws a NullPointerException naming the first ID
 * that returned null. Because rootView and container are the same object, changes made through
 * either show in the other.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class SheetConfirmDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ConstraintLayout btnUserAddress;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton iconSearchAddress;

  @NonNull
  public final RadioButton iconUserAddress;

  @NonNull
  public final RelativeLayout searchAddressBlock;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView textSearchAddress;

  @NonNull
  public final TextView textTitleUserAddress;

  @NonNull
  public final TextView textUserAddress;

  private SheetConfirmDeliveryBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull ConstraintLayout btnUserAddress, @NonNull LinearLayout container,
      @NonNull RadioButton iconSearchAddress, @NonNull RadioButton iconUserAddress,
      @NonNull RelativeLayout searchAddressBlock, @NonNull ImageFilterView sheetIcon,
      @NonNull TextView sheetTitle, @NonNull TextView textSearchAddress,
      @NonNull TextView textTitleUserAddress, @NonNull TextView textUserAddress) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnUserAddress = btnUserAddress;
    this.container = container;
    this.iconSearchAddress = iconSearchAddress;
    this.iconUserAddress = iconUserAddress;
    this.searchAddressBlock = searchAddressBlock;
    this.sheetIcon = sheetIcon;
    this.sheetTitle = sheetTitle;
    this.textSearchAddress = textSearchAddress;
    this.textTitleUserAddress = textTitleUserAddress;
    this.textUserAddress = textUserAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetConfirmDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetConfirmDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below instead of by the inflater. A null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.sheet_confirm_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetConfirmDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block early and reaches the throw; id then names the child that was
    // not found.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnUserAddress;
      ConstraintLayout btnUserAddress = rootView.findViewById(id);
      if (btnUserAddress == null) {
        break missingId;
      }

      // No lookup and no null check here, since the root is always present. A root that is not a
      // LinearLayout throws ClassCastException at this cast, after btnAction and btnUserAddress
      // were already found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iconSearchAddress;
      RadioButton iconSearchAddress = rootView.findViewById(id);
      if (iconSearchAddress == null) {
        break missingId;
      }

      id = R.id.iconUserAddress;
      RadioButton iconUserAddress = rootView.findViewById(id);
      if (iconUserAddress == null) {
        break missingId;
      }

      id = R.id.searchAddressBlock;
      RelativeLayout searchAddressBlock = rootView.findViewById(id);
      if (searchAddressBlock == null) {
        break missingId;
      }

      id = R.id.sheetIcon;
      ImageFilterView sheetIcon = rootView.findViewById(id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = rootView.findViewById(id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.textSearchAddress;
      TextView textSearchAddress = rootView.findViewById(id);
      if (textSearchAddress == null) {
        break missingId;
      }

      id = R.id.textTitleUserAddress;
      TextView textTitleUserAddress = rootView.findViewById(id);
      if (textTitleUserAddress == null) {
        break missingId;
      }

      id = R.id.textUserAddress;
      TextView textUserAddress = rootView.findViewById(id);
      if (textUserAddress == null) {
        break missingId;
      }

      // The same root goes in twice, as rootView and as container.
      return new SheetConfirmDeliveryBinding((LinearLayout) rootView, btnAction, btnUserAddress,
          container, iconSearchAddress, iconUserAddress, searchAddressBlock, sheetIcon, sheetTitle,
          textSearchAddress, textTitleUserAddress, textUserAddress);
    }
    // Names the first missing view in lookup order, for example
    // "be.weltedex:id/searchAddressBlock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
