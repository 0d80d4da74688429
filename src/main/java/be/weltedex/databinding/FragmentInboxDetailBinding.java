/*
 * Holds typed references to the inbox detail view's close button, date/time and title texts, icon
 * and content text, under a LinearLayout root. The inflate overloads build the view tree and pass
 * it to bind. bind looks up the five children in a fixed order and constructs the binding only
 * when each one exists. The first absent child aborts with a NullPointerException carrying its
 * resource name.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;

public final class FragmentInboxDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView inboxDateTime;

  @NonNull
  public final TextView inboxTitle;

  @NonNull
  public final ImageFilterView sheetIcon;

  @NonNull
  public final TextView textContent;

  /**
   * Private, so instances are created only by bind, after every child has been found.
   */
  private FragmentInboxDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull TextView inboxDateTime, @NonNull TextView inboxTitle,
      @NonNull ImageFilterView sheetIcon, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.inboxDateTime = inboxDateTime;
    this.inboxTitle = inboxTitle;
    this.sheetIcon = sheetIcon;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches afterwards, so the root returned to bind is always
    // the layout's own view; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_inbox_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxDetailBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it pointing at the
    // missing view.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.inboxDateTime;
      TextView inboxDateTime = rootView.findViewById(id);
      if (inboxDateTime == null) {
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

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentInboxDetailBinding((LinearLayout) rootView, btnClose, inboxDateTime,
          inboxTitle, sheetIcon, textContent);
    }
    // For example, if inboxTitle is absent, btnClose and inboxDateTime were found first, id is
    // R.id.inboxTitle, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
