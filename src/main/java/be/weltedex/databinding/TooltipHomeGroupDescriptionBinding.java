/*
 * Binds the close button and text of the tooltip_home_group_description layout. Its views are
 * always inflated straight into a caller-supplied parent, and that parent then serves as the
 * binding's root. bind resolves closeButton, then content, by ID and throws a NullPointerException
 * naming the first one missing.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

import java.util.Objects;

public final class TooltipHomeGroupDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView content;

  private TooltipHomeGroupDescriptionBinding(@NonNull View rootView,
      @NonNull AppCompatImageView closeButton, @NonNull TextView content) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipHomeGroupDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the new views to parent, which is why the lookups can
    // search parent itself.
    inflater.inflate(R.layout.tooltip_home_group_description, parent);
    return bind(parent);
  }

  @NonNull
  public static TooltipHomeGroupDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container holding both IDs can be
      // bound.
      return new TooltipHomeGroupDescriptionBinding(rootView, closeButton, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
