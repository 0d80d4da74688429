/*
 * Holds the views of the date picker widget: previous and next month buttons, a month-and-year
 * text and two RecyclerViews, one for the weekday row and one for the month pages. inflate puts
 * the layout's views into the given parent and binds against it, so the parent is the root. bind
 * resolves all five IDs in order and fails on the first one missing.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class WidgetDatePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView btnMonthNext;

  @NonNull
  public final ImageFilterView btnMonthPrevious;

  @NonNull
  public final RecyclerView daysOfWeek;

  @NonNull
  public final RecyclerView pageMonth;

  @NonNull
  public final TextView textMonthAndYear;

  private WidgetDatePickerBinding(@NonNull View rootView, @NonNull ImageFilterView btnMonthNext,
      @NonNull ImageFilterView btnMonthPrevious, @NonNull RecyclerView daysOfWeek,
      @NonNull RecyclerView pageMonth, @NonNull TextView textMonthAndYear) {
    this.rootView = rootView;
    this.btnMonthNext = btnMonthNext;
    this.btnMonthPrevious = btnMonthPrevious;
    this.daysOfWeek = daysOfWeek;
    this.pageMonth = pageMonth;
    this.textMonthAndYear = textMonthAndYear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws early under the name parent, since a null here would leave bind with no view to
    // search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the views into parent, so the binding root is parent itself, and getRoot
    // returns that same container.
    inflater.inflate(R.layout.widget_date_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetDatePickerBinding bind(@NonNull View rootView) {
    // Looks up each required view and reports the first missing ID.
    int id;
    // Each lookup stores its ID in id first, so the exception after the block can report which
    // view was absent. All five lookups must succeed to reach the constructor.
    missingId: {
      id = R.id.btnMonthNext;
      ImageFilterView btnMonthNext = rootView.findViewById(id);
      if (btnMonthNext == null) {
        break missingId;
      }

      id = R.id.btnMonthPrevious;
      ImageFilterView btnMonthPrevious = rootView.findViewById(id);
      if (btnMonthPrevious == null) {
        break missingId;
      }

      id = R.id.daysOfWeek;
      RecyclerView daysOfWeek = rootView.findViewById(id);
      if (daysOfWeek == null) {
        break missingId;
      }

      id = R.id.pageMonth;
      RecyclerView pageMonth = rootView.findViewById(id);
      if (pageMonth == null) {
        break missingId;
      }

      id = R.id.textMonthAndYear;
      TextView textMonthAndYear = rootView.findViewById(id);
      if (textMonthAndYear == null) {
        break missingId;
      }

      return new WidgetDatePickerBinding(rootView, btnMonthNext, btnMonthPrevious, daysOfWeek,
          pageMonth, textMonthAndYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
