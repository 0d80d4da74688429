/*
 * Holds typed references to the views of the fragment_tab_two_shop_bag layout, whose root is a
 * ScrollView. The inflate overloads create the tree and pass its root to bind. bind looks each
 * view up by id in order and fills container by casting the root. It builds the binding only when
 * every lookup is non-null, and otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class FragmentTabTwoShopBagBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageFilterView btnNext;

  @NonNull
  public final ImageFilterView btnPrevious;

  @NonNull
  public final Button btnTimePickerNext;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final RecyclerView listTimePicker;

  @NonNull
  public final TextView textDateTimePicker;

  private FragmentTabTwoShopBagBinding(@NonNull ScrollView rootView,
      @NonNull ImageFilterView btnNext, @NonNull ImageFilterView btnPrevious,
      @NonNull Button btnTimePickerNext, @NonNull ScrollView container,
      @NonNull ImageFilterView imageView, @NonNull RecyclerView listTimePicker,
      @NonNull TextView textDateTimePicker) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnTimePickerNext = btnTimePickerNext;
    this.container = container;
    this.imageView = imageView;
    this.listTimePicker = listTimePicker;
    this.textDateTimePicker = textDateTimePicker;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabTwoShopBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentTabTwoShopBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the inflater return the layout root itself rather than the
    // parent, which is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.fragment_tab_two_shop_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTwoShopBagBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btnNext;
      ImageFilterView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageFilterView btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnTimePickerNext;
      Button btnTimePickerNext = rootView.findViewById(id);
      if (btnTimePickerNext == null) {
        break missingId;
      }

      // container is not looked up by id: it is the root itself, so it and rootView are the same
      // object. A root of another class throws ClassCastException here, before imageView is looked
      // up.
      ScrollView container = (ScrollView) rootView;

      id = R.id.imageView;
      ImageFilterView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.listTimePicker;
      RecyclerView listTimePicker = rootView.findViewById(id);
      if (listTimePicker == null) {
        break missingId;
      }

      id = R.id.textDateTimePicker;
      TextView textDateTimePicker = rootView.findViewById(id);
      if (textDateTimePicker == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed both as rootView and as
      // container.
      return new FragmentTabTwoShopBagBinding((ScrollView) rootView, btnNext, btnPrevious,
          btnTimePickerNext, container, imageView, listTimePicker, textDateTimePicker);
    }
    // getResourceName turns the numeric id left in id into its package:id/name form, so the
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
