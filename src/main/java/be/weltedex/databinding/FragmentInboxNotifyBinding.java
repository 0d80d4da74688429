/*
 * Holds typed references to the inbox notice view's two actions, title, icon and content text,
 * under a ConstraintLayout root. inflate builds the view tree and hands it to bind. bind looks up
 * the five children in order and builds the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class FragmentInboxNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView even though it acts as an action, so the layout must declare a TextView or
   * subclass under this id.
   */
  @NonNull
  public final TextView btnEmptyAndHide;

  @NonNull
  public final Button btnGoOn;

  @NonNull
  public final TextView inboxTitle;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView textContent;

  /**
   * Private, so bind is the only way to get an instance, and only once every child has been found.
   */
  private FragmentInboxNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEmptyAndHide, @NonNull Button btnGoOn, @NonNull TextView inboxTitle,
      @NonNull ImageFilterView sheetIcon, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.btnEmptyAndHide = btnEmptyAndHide;
    this.btnGoOn = btnGoOn;
    this.inboxTitle = inboxTitle;
    this.sheetIcon = sheetIcon;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root explicitly; attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_inbox_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxNotifyBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.btnEmptyAndHide;
      TextView btnEmptyAndHide = rootView.findViewById(id);
      if (btnEmptyAndHide == null) {
        break missingId;
      }

      id = R.id.btnGoOn;
      Button btnGoOn = rootView.findViewById(id);
      if (btnGoOn == null) {
        break missingId;
      }

      id = R.id.inboxTitle;
      TextView inboxTitle = rootView.findViewById(id);
      if (inboxTitle == null) {
        break missingId;
      }

      id = R.id.sheetIcon;
      ImageFilterView sheetIcon = rootView.findViewById(id);
      if (sheetIcon == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentInboxNotifyBinding((ConstraintLayout) rootView, btnEmptyAndHide, btnGoOn,
          inboxTitle, sheetIcon, textContent);
    }
    // For example, if btnGoOn is missing, btnEmptyAndHide was found first, id is R.id.btnGoOn, and
    // getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
