/*
 * Binds the sheet_pick_avatar layout, exposing seven TextViews and one ImageFilterView beneath a
 * ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind, which can
 * also take a root inflated elsewhere. bind resolves the eight children in the order the fields
 * are declared and throws NullPointerException naming the first ID it cannot find. Only when all
 * of them are present does it call the private constructor, so no public field of a returned
 * binding is null.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class SheetPickAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a TextView, so the element with this ID must be a TextView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnDeletePhoto;

  @NonNull
  public final TextView btnPickCamera;

  @NonNull
  public final TextView btnPickFromGallery;

  @NonNull
  public final TextView inboxTitle;

  @NonNull
  public final TextView lineDeletePhoto;

  @NonNull
  public final ImageFilterView sheetIcon;

  /**
   * textView3 and textView7 are bound like the other fields and are just as required: bind throws
   * if either ID is absent.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView7;

  private SheetPickAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDeletePhoto, @NonNull TextView btnPickCamera,
      @NonNull TextView btnPickFromGallery, @NonNull TextView inboxTitle,
      @NonNull TextView lineDeletePhoto, @NonNull ImageFilterView sheetIcon,
      @NonNull TextView textView3, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.btnDeletePhoto = btnDeletePhoto;
    this.btnPickCamera = btnPickCamera;
    this.btnPickFromGallery = btnPickFromGallery;
    this.inboxTitle = inboxTitle;
    this.lineDeletePhoto = lineDeletePhoto;
    this.sheetIcon = sheetIcon;
    this.textView3 = textView3;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPickAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPickAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes layout
    // parameters, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sheet_pick_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPickAvatarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Example: if lineDeletePhoto and textView7 are both missing, the fifth lookup breaks first
    // and the message names lineDeletePhoto.
    missingId: {
      id = R.id.btnDeletePhoto;
      TextView btnDeletePhoto = rootView.findViewById(id);
      if (btnDeletePhoto == null) {
        break missingId;
      }

      id = R.id.btnPickCamera;
      TextView btnPickCamera = rootView.findViewById(id);
      if (btnPickCamera == null) {
        break missingId;
      }

      id = R.id.btnPickFromGallery;
      TextView btnPickFromGallery = rootView.findViewById(id);
      if (btnPickFromGallery == null) {
        break missingId;
      }

      id = R.id.inboxTitle;
      TextView inboxTitle = rootView.findViewById(id);
      if (inboxTitle == null) {
        break missingId;
      }

      id = R.id.lineDeletePhoto;
      TextView lineDeletePhoto = rootView.findViewById(id);
      if (lineDeletePhoto == null) {
        break missingId;
      }

      id = R.id.sheetIcon;
      ImageFilterView sheetIcon = rootView.findViewById(id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      return new SheetPickAvatarBinding((ConstraintLayout) rootView, btnDeletePhoto, btnPickCamera,
          btnPickFromGallery, inboxTitle, lineDeletePhoto, sheetIcon, textView3, textView7);
    }
    // Uses the root's own resources to turn the failed integer ID into its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
