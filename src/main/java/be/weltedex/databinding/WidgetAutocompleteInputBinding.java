/*
 * Holds the views of the autocomplete input widget: start and end icons, a loading bar for the end
 * icon, an icon frame, the text field and two background views. inflate adds the layout's views
 * straight into a required parent and binds against that parent, so the parent becomes the root.
 * bind can also be used alone on any view that already contains these IDs. Lookups run in a fixed
 * order and stop at the first ID not found.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class WidgetAutocompleteInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView endIcon;

  @NonNull
  public final ProgressBar endIconLoading;

  @NonNull
  public final FrameLayout rootIcon;

  @NonNull
  public final ImageFilterView startIcon;

  @NonNull
  public final MaterialAutoCompleteTextView textSearch;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewOutlineBg;

  private WidgetAutocompleteInputBinding(@NonNull View rootView, @NonNull ImageFilterView endIcon,
      @NonNull ProgressBar endIconLoading, @NonNull FrameLayout rootIcon,
      @NonNull ImageFilterView startIcon, @NonNull MaterialAutoCompleteTextView textSearch,
      @NonNull View viewBg, @NonNull View viewOutlineBg) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.endIconLoading = endIconLoading;
    this.rootIcon = rootIcon;
    this.startIcon = startIcon;
    this.textSearch = textSearch;
    this.viewBg = viewBg;
    this.viewOutlineBg = viewOutlineBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAutocompleteInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so it is checked here and reported under the
    // name parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. That is
    // why bind searches parent and not the returned view.
    inflater.inflate(R.layout.widget_autocomplete_input, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetAutocompleteInputBinding bind(@NonNull View rootView) {
    // Looks up each required view and reports the first missing ID.
    int id;
    // id is set before each lookup, and the first null result breaks past the constructor, so the
    // error below names that ID. For example, if endIcon and endIconLoading are found but rootIcon
    // is not, the message names rootIcon.
    missingId: {
      id = R.id.endIcon;
      ImageFilterView endIcon = rootView.findViewById(id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.endIconLoading;
      ProgressBar endIconLoading = rootView.findViewById(id);
      if (endIconLoading == null) {
        break missingId;
      }

      id = R.id.rootIcon;
      FrameLayout rootIcon = rootView.findViewById(id);
      if (rootIcon == null) {
        break missingId;
      }

      id = R.id.startIcon;
      ImageFilterView startIcon = rootView.findViewById(id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.textSearch;
      MaterialAutoCompleteTextView textSearch = rootView.findViewById(id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewOutlineBg;
      View viewOutlineBg = rootView.findViewById(id);
      if (viewOutlineBg == null) {
        break missingId;
      }

      return new WidgetAutocompleteInputBinding(rootView, endIcon, endIconLoading, rootIcon,
          startIcon, textSearch, viewBg, viewOutlineBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
