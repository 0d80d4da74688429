/*
 * Binds a layout whose root is a RecyclerView for the days of a month; getRoot and daysOfMonth
 * return the same instance. The inflate overloads build the view unattached, optionally add it to
 * a parent, and pass it to bind. bind checks for null and casts without any ID lookup.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class WidgetDaysOfMonthBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView daysOfMonth;

  private WidgetDaysOfMonthBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView daysOfMonth) {
    this.rootView = rootView;
    this.daysOfMonth = daysOfMonth;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDaysOfMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDaysOfMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater use parent's layout params. When
    // attachToParent is true, addView then places the root in parent.
    View root = inflater.inflate(R.layout.widget_days_of_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDaysOfMonthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView daysOfMonth = (RecyclerView) rootView;
    return new WidgetDaysOfMonthBinding((RecyclerView) rootView, daysOfMonth);
  }
}
