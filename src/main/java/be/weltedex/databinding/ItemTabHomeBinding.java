/*
 * Binds the item_tab_home layout, a LinearLayoutCompat root holding a title TextView and a
 * RecyclerView. inflate creates the layout and passes the root to bind. bind reuses that root as
 * listContainer, then looks up the title and the list by id, and throws with the resource name of
 * the first one that is missing.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class ItemTabHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as the root, since bind casts the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayoutCompat listContainer;

  @NonNull
  public final TextView tabHomeItemTitle;

  @NonNull
  public final RecyclerView tabHomeListItem;

  private ItemTabHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat listContainer, @NonNull TextView tabHomeItemTitle,
      @NonNull RecyclerView tabHomeListItem) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.tabHomeItemTitle = tabHomeItemTitle;
    this.tabHomeListItem = tabHomeListItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not parent; a true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // A cast of the root, so nothing here can take the missing-view path; a root of another
      // class throws ClassCastException.
      LinearLayoutCompat listContainer = (LinearLayoutCompat) rootView;

      id = R.id.tabHomeItemTitle;
      TextView tabHomeItemTitle = (TextView) rootView.findViewById(id);
      if (tabHomeItemTitle == null) {
        break missingId;
      }

      // findViewById also searches nested children, so the list may sit at any depth under the
      // root.
      id = R.id.tabHomeListItem;
      RecyclerView tabHomeListItem = (RecyclerView) rootView.findViewById(id);
      if (tabHomeListItem == null) {
        break missingId;
      }

      return new ItemTabHomeBinding((LinearLayoutCompat) rootView, listContainer, tabHomeItemTitle,
          tabHomeListItem);
    }
    // id holds whichever lookup failed, either the title or the list, and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
