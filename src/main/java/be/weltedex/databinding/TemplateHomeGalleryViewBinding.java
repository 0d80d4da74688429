/*
 * Wraps the template_home_gallery_view layout, whose root is a single ImageView with no children
 * to look up. The two inflate overloads end in bind, which only checks the root for null and casts
 * it. That one ImageView is exposed both as the root and as homeTemplateGalleryView.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class TemplateHomeGalleryViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView homeTemplateGalleryView;

  private TemplateHomeGalleryViewBinding(@NonNull ImageView rootView,
      @NonNull ImageView homeTemplateGalleryView) {
    this.rootView = rootView;
    this.homeTemplateGalleryView = homeTemplateGalleryView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateHomeGalleryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateHomeGalleryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind gets the ImageView root, not the parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.template_home_gallery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateHomeGalleryViewBinding bind(@NonNull View rootView) {
    // Throws before the cast, so a null root fails with a named NullPointerException and not
    // inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: a root that is not an ImageView fails here with ClassCastException.
    ImageView homeTemplateGalleryView = (ImageView) rootView;

    return new TemplateHomeGalleryViewBinding((ImageView) rootView, homeTemplateGalleryView);
  }
}
