/*
 * Binds the template_home_meta_tab layout, whose root is a MaterialCardView exposed both through
 * getRoot and as container. bind casts the root first, then looks up three children in order:
 * description, icon, label. The first lookup that finds nothing throws a NullPointerException
 * naming that id. The inflate overloads inflate without attaching, add the root to the parent
 * themselves when asked, and then call bind.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.textView.AutoLineTextView;

import com.google.android.material.card.MaterialCardView;

public final class TemplateHomeMetaTabBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the root; bind fills it by casting, not by an id lookup.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final AutoLineTextView homeTemplateMetaDescription;

  @NonNull
  public final ImageView homeTemplateMetaIcon;

  @NonNull
  public final TextView homeTemplateMetaLabel;

  private TemplateHomeMetaTabBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView container,
      @NonNull AutoLineTextView homeTemplateMetaDescription,
      @NonNull ImageView homeTemplateMetaIcon, @NonNull TextView homeTemplateMetaLabel) {
    this.rootView = rootView;
    this.container = container;
    this.homeTemplateMetaDescription = homeTemplateMetaDescription;
    this.homeTemplateMetaIcon = homeTemplateMetaIcon;
    this.homeTemplateMetaLabel = homeTemplateMetaLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateHomeMetaTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateHomeMetaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens on the next line, so that
    // bind receives the card root.
    View root = inflater.inflate(R.layout.template_home_meta_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateHomeMetaTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when all three children exist.
      MaterialCardView container = (MaterialCardView) rootView;

      // The declared type is applied on assignment, so a view with this id that is not an
      // AutoLineTextView throws ClassCastException, not the missing-id error.
      id = R.id.homeTemplateMetaDescription;
      AutoLineTextView homeTemplateMetaDescription = rootView.findViewById(id);
      if (homeTemplateMetaDescription == null) {
        break missingId;
      }

      id = R.id.homeTemplateMetaIcon;
      ImageView homeTemplateMetaIcon = rootView.findViewById(id);
      if (homeTemplateMetaIcon == null) {
        break missingId;
      }

      id = R.id.homeTemplateMetaLabel;
      TextView homeTemplateMetaLabel = rootView.findViewById(id);
      if (homeTemplateMetaLabel == null) {
        break missingId;
      }

      return new TemplateHomeMetaTabBinding((MaterialCardView) rootView, container,
          homeTemplateMetaDescription, homeTemplateMetaIcon, homeTemplateMetaLabel);
    }
    // id still holds the value from the failed lookup. If only the label is missing, the message
    // names homeTemplateMetaLabel's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
