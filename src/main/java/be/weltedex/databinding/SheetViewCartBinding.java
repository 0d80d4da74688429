/*
 * Binds the views of the sheet_view_cart layout to typed final fields, built by bind either
 * directly or from the root that an inflate method creates. bind first takes the root itself as
 * bottomSheetRoot, then looks up the other required views in order and throws a
 * NullPointerException naming the first id it cannot find.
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
import be.weltedex.widget.LoadingView;

/**
 * All six public fields are non-null after construction; bottomSheetRoot and getRoot return the
 * same CoordinatorLayout.
 */
public final class SheetViewCartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomSheetRoot;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView sheetTitle;

  private SheetViewCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheetRoot, @NonNull Button btnAction,
      @NonNull RecyclerView listData, @NonNull LoadingView loadingView,
      @NonNull ImageFilterView sheetIcon, @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.bottomSheetRoot = bottomSheetRoot;
    this.btnAction = btnAction;
    this.listData = listData;
    this.loadingView = loadingView;
    this.sheetIcon = sheetIcon;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetViewCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetViewCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's top view; attaching happens
    // below when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_view_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetViewCartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before any missing view can be reported.
      CoordinatorLayout bottomSheetRoot = (CoordinatorLayout) rootView;

      // Lookups run in field order with id set first, so with both listData and sheetTitle
      // missing, only listData is named.
      id = R.id.btnAction;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.listData;
      RecyclerView listData = rootView.findViewById(id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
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

      return new SheetViewCartBinding((CoordinatorLayout) rootView, bottomSheetRoot, btnAction,
          listData, loadingView, sheetIcon, sheetTitle);
    }
    // Only reachable by a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
