/*
 * Holds the five views of the confirm-error layout, each found once by id, under a FrameLayout
 * root. inflate builds the tree and passes its root to bind. bind looks the views up in a fixed
 * order and returns a binding only when all five exist; otherwise it throws, naming the first one
 * that is absent.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for fragment_confirm_error, rooted in a FrameLayout whose viewBg lies behind the
 * status bar, the texts and the action button.
 */
public final class FragmentConfirmErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final MaterialTextView confirmDesc;

  @NonNull
  public final MaterialTextView confirmTitle;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  /**
   * A plain View, so only View members can be used on it without a cast.
   */
  @NonNull
  public final View viewBg;

  private FragmentConfirmErrorBinding(@NonNull FrameLayout rootView, @NonNull Button btnAction,
      @NonNull MaterialTextView confirmDesc, @NonNull MaterialTextView confirmTitle,
      @NonNull AppStatusBar fakeStatusBar, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.confirmDesc = confirmDesc;
    this.confirmTitle = confirmTitle;
    this.fakeStatusBar = fakeStatusBar;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes yield no layout params until the view is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirm_error, parent, false);
    if (attachToParent) {
      // The root goes last among the parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmErrorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that a missing view can be named in the exception.
    int id;
    // Every lookup that finds nothing breaks out of this block to the throw after it, so id names
    // the view that failed. For example, a layout with every view but viewBg leaves id at
    // R.id.viewBg.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.confirmDesc;
      MaterialTextView confirmDesc = rootView.findViewById(id);
      if (confirmDesc == null) {
        break missingId;
      }

      id = R.id.confirmTitle;
      MaterialTextView confirmTitle = rootView.findViewById(id);
      if (confirmTitle == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new FragmentConfirmErrorBinding((FrameLayout) rootView, btnAction, confirmDesc,
          confirmTitle, fakeStatusBar, viewBg);
    }
    // getResourceName gives the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
