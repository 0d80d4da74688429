/*
 * Maps the sheet_order_type layout to typed fields: the containDelivery, containGroupOrder and
 * containPickup LinearLayoutCompat containers, plus an icon and a title. The inflate overloads
 * build the view tree and pass its root to bind, which may also be called directly on a root
 * inflated elsewhere. bind looks up each child in order and throws on the first ID it cannot find.
 * Otherwise it calls the private constructor, so all five public fields are non-null on a returned
 * binding.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class SheetOrderTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three container fields share one type, so only the ID ties each field to its view; bind
   * cannot detect containers whose IDs are swapped in the layout.
   */
  @NonNull
  public final LinearLayoutCompat containDelivery;

  @NonNull
  public final LinearLayoutCompat containGroupOrder;

  @NonNull
  public final LinearLayoutCompat containPickup;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView sheetTitle;

  private SheetOrderTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat containDelivery, @NonNull LinearLayoutCompat containGroupOrder,
      @NonNull LinearLayoutCompat containPickup, @NonNull ImageFilterView sheetIcon,
      @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.containDelivery = containDelivery;
    this.containGroupOrder = containGroupOrder;
    this.containPickup = containPickup;
    this.sheetIcon = sheetIcon;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters only; with attachToParent true it must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static SheetOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetOrderTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.containDelivery;
      LinearLayoutCompat containDelivery = rootView.findViewById(id);
      if (containDelivery == null) {
        break missingId;
      }

      id = R.id.containGroupOrder;
      LinearLayoutCompat containGroupOrder = rootView.findViewById(id);
      if (containGroupOrder == null) {
        break missingId;
      }

      id = R.id.containPickup;
      LinearLayoutCompat containPickup = rootView.findViewById(id);
      if (containPickup == null) {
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

      // Reached only after all five lookups succeed. The root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root class.
      return new SheetOrderTypeBinding((ConstraintLayout) rootView, containDelivery,
          containGroupOrder, containPickup, sheetIcon, sheetTitle);
    }
    // id still holds the failed lookup's ID here because it was declared outside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
