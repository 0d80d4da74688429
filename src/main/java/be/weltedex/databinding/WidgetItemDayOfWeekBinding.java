/*
 * Binds the weekday label item, a layout made of one TextView that serves as both root and
 * dayOfWeek. The parentless inflate delegates to the three-argument form with null and false. bind
 * requires a non-null view and casts it directly, so a root that is not a TextView throws a
 * ClassCastException.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class WidgetItemDayOfWeekBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dayOfWeek;

  private WidgetItemDayOfWeekBinding(@NonNull TextView rootView, @NonNull TextView dayOfWeek) {
    this.rootView = rootView;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_item_day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemDayOfWeekBinding bind(@NonNull View rootView) {
    // The annotation alone is not enforced at runtime, so null is rejected explicitly under the
    // name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView dayOfWeek = (TextView) rootView;
    return new WidgetItemDayOfWeekBinding((TextView) rootView, dayOfWeek);
  }
}
