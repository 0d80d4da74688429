/*
 * Binds the views of the sheet_start_order layout to typed final fields; bind builds the object
 * either directly or after an inflate method creates the hierarchy. bind checks each required view
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. The
 * container field is not looked up but is the root itself, so container and getRoot return the
 * same CoordinatorLayout.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * All nine public fields are non-null once built: eight come from id lookups and container from
 * casting the root.
 */
public final class SheetStartOrderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnStartOrder;

  @NonNull
  public final MaterialCardView cardSearchResult;

  /**
   * The same object as rootView; bind obtains both from the one root passed in.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final TextView sheetDescription;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextInputEditText textGroup;

  private SheetStartOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnStartOrder, @NonNull MaterialCardView cardSearchResult,
      @NonNull CoordinatorLayout container, @NonNull TextView empty, @NonNull RecyclerView listData,
      @NonNull TextView sheetDescription, @NonNull ImageFilterView sheetIcon,
      @NonNull TextView sheetTitle, @NonNull TextInputEditText textGroup) {
    this.rootView = rootView;
    this.btnStartOrder = btnStartOrder;
    this.cardSearchResult = cardSearchResult;
    this.container = container;
    this.empty = empty;
    this.listData = listData;
    this.sheetDescription = sheetDescription;
    this.sheetIcon = sheetIcon;
    this.sheetTitle = sheetTitle;
    this.textGroup = textGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetStartOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetStartOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot stays false so that the returned
    // view is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.sheet_start_order, parent, false);
    // A true attachToParent needs a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetStartOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Assigning id before each lookup leaves the failing id in place after a break; the order
      // decides which id is reported when several are missing.
      id = R.id.btnStartOrder;
      Button btnStartOrder = rootView.findViewById(id);
      if (btnStartOrder == null) {
        break missingId;
      }

      id = R.id.cardSearchResult;
      MaterialCardView cardSearchResult = rootView.findViewById(id);
      if (cardSearchResult == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root was passed in non-null. The cast runs
      // after the first two lookups, so a root of the wrong type raises ClassCastException only if
      // btnStartOrder and cardSearchResult were both found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.listData;
      RecyclerView listData = rootView.findViewById(id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.sheetDescription;
      TextView sheetDescription = rootView.findViewById(id);
      if (sheetDescription == null) {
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

      id = R.id.textGroup;
      TextInputEditText textGroup = rootView.findViewById(id);
      if (textGroup == null) {
        break missingId;
      }

      return new SheetStartOrderBinding((CoordinatorLayout) rootView, btnStartOrder,
          cardSearchResult, container, empty, listData, sheetDescription, sheetIcon, sheetTitle,
          textGroup);
    }
    // Reached only by a break, with id still holding the last id tried, which is the one missing
    // from the hierarchy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
