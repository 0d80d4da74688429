/*
 * Holds the text input widget's views: start and end icons, the editable field, a background image
 * view and an outline view. inflate adds the layout's views into a required parent and binds
 * against that parent, so the parent is the root. bind looks up five IDs in order and throws on
 * the first one not found, naming it by its resource name.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import com.google.android.material.textfield.TextInputEditText;

public final class WidgetTextInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView endIcon;

  @NonNull
  public final ImageFilterView startIcon;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final ImageFilterView viewBg;

  @NonNull
  public final View viewOutlineBg;

  private WidgetTextInputBinding(@NonNull View rootView, @NonNull ImageFilterView endIcon,
      @NonNull ImageFilterView startIcon, @NonNull TextInputEditText textInput,
      @NonNull ImageFilterView viewBg, @NonNull View viewOutlineBg) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.textInput = textInput;
    this.viewBg = viewBg;
    this.viewOutlineBg = viewOutlineBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the views to parent. That is why
    // bind receives parent and not the return value.
    inflater.inflate(R.layout.widget_text_input, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTextInputBinding bind(@NonNull View rootView) {
    // Looks up each required view and reports the first missing ID.
    int id;
    // The target ID is written to id before each findViewById. A null result breaks out of the
    // block, skipping the constructor, and the message is built from whichever ID was written
    // last. If, say, viewBg is absent, the name of R.id.viewBg is reported.
    missingId: {
      id = R.id.endIcon;
      ImageFilterView endIcon = rootView.findViewById(id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.startIcon;
      ImageFilterView startIcon = rootView.findViewById(id);
      if (startIcon == null) {
        break missingId;
      }

      // This ID is read from be.weltedex.itsready.readyfreddy.R, while the others use be.weltedex.R.
      // The lookup matches only if that integer is the one the inflated view carries.
      id = be.weltedex.itsready.readyfreddy.R.id.textInput;
      TextInputEditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.viewBg;
      ImageFilterView viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewOutlineBg;
      View viewOutlineBg = rootView.findViewById(id);
      if (viewOutlineBg == null) {
        break missingId;
      }

      return new WidgetTextInputBinding(rootView, endIcon, startIcon, textInput, viewBg,
          viewOutlineBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
