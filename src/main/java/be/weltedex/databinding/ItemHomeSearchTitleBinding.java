/*
 * Exposes the children of an item_home_search_title layout, including a nested RecyclerView, as
 * typed fields. The inflate overloads create the tree and call bind. bind resolves the four ids in
 * order and either builds the binding around a ConstraintLayout root or throws, naming the first
 * id not found.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.textview.MaterialTextView;

public final class ItemHomeSearchTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageFilterView homeSearchIcon;

  @NonNull
  public final MaterialTextView homeSearchText;

  /**
   * The lookup only finds the RecyclerView; nothing in this class gives it an adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView listChildren;

  private ItemHomeSearchTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageFilterView homeSearchIcon, @NonNull MaterialTextView homeSearchText,
      @NonNull RecyclerView listChildren) {
    this.rootView = rootView;
    this.divider = divider;
    this.homeSearchIcon = homeSearchIcon;
    this.homeSearchText = homeSearchText;
    this.listChildren = listChildren;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root rather than the parent. A non-null parent
    // only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.item_home_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSearchTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // If homeSearchIcon is missing, for example, divider has already been found, id now holds
    // R.id.homeSearchIcon, and the break skips the remaining lookups and the return.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.homeSearchIcon;
      ImageFilterView homeSearchIcon = rootView.findViewById(id);
      if (homeSearchIcon == null) {
        break missingId;
      }

      id = R.id.homeSearchText;
      MaterialTextView homeSearchText = rootView.findViewById(id);
      if (homeSearchText == null) {
        break missingId;
      }

      id = R.id.listChildren;
      RecyclerView listChildren = rootView.findViewById(id);
      if (listChildren == null) {
        break missingId;
      }

      return new ItemHomeSearchTitleBinding((ConstraintLayout) rootView, divider, homeSearchIcon,
          homeSearchText, listChildren);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
