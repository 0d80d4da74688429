/*
 * Collects the four child views of an item_inbox layout, which has a ConstraintLayout root, into
 * one object with final fields. inflate creates the view tree and calls bind. bind finds each
 * child by id and throws a NullPointerException naming the first one absent; otherwise it casts
 * the root and passes everything to the private constructor.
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

public final class ItemInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inboxContent;

  @NonNull
  public final TextView inboxTitle;

  @NonNull
  public final ImageFilterView inboxUnRead;

  /**
   * Kept as a plain View, so the view under this id may be of any class.
   */
  @NonNull
  public final View textView5;

  private ItemInboxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView inboxContent,
      @NonNull TextView inboxTitle, @NonNull ImageFilterView inboxUnRead,
      @NonNull View textView5) {
    this.rootView = rootView;
    this.inboxContent = inboxContent;
    this.inboxTitle = inboxTitle;
    this.inboxUnRead = inboxUnRead;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView yields the same tree as
    // attaching directly, but keeps the return value the item root that bind expects.
    View root = inflater.inflate(R.layout.item_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboxBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null, so a layout missing both inboxTitle and inboxUnRead reports
    // only inboxTitle.
    missingId: {
      id = R.id.inboxContent;
      TextView inboxContent = rootView.findViewById(id);
      if (inboxContent == null) {
        break missingId;
      }

      id = R.id.inboxTitle;
      TextView inboxTitle = rootView.findViewById(id);
      if (inboxTitle == null) {
        break missingId;
      }

      id = R.id.inboxUnRead;
      ImageFilterView inboxUnRead = rootView.findViewById(id);
      if (inboxUnRead == null) {
        break missingId;
      }

      id = R.id.textView5;
      View textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // A root of any other class fails here with a ClassCastException even though every child was
      // found.
      return new ItemInboxBinding((ConstraintLayout) rootView, inboxContent, inboxTitle,
          inboxUnRead, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
