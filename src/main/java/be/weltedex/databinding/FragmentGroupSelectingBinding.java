/*
 * Gives typed access to the nine views of the fragment_group_selecting layout, whose root is a
 * LinearLayout. Among them are a RecyclerView, groupTemplates, and two separate ProgressBars,
 * progressBar and progressBarChanging. inflate creates the tree and passes it to bind; bind can
 * also be used on its own for a tree built some other way. bind resolves each view by ID in a
 * fixed order and throws on the first one missing, so no field of a built binding is null.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.statusView.AppStatusBar;

/**
 * Private constructor plus final fields: bind is the sole factory, and the stored references do
 * not change afterwards.
 */
public final class FragmentGroupSelectingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final TextView groupDescription;

  /**
   * A LinearLayout inside the tree, separate from the root, which is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout groupHeaderBar;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final RecyclerView groupTemplates;

  /**
   * progressBar and progressBarChanging are distinct views with their own IDs, and bind requires
   * both.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarChanging;

  /**
   * Takes the views bind has already found and only stores them.
   */
  private FragmentGroupSelectingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull Button btnContinue,
      @NonNull AppStatusBar fakeStatusBar, @NonNull TextView groupDescription,
      @NonNull LinearLayout groupHeaderBar, @NonNull TextView groupName,
      @NonNull RecyclerView groupTemplates, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarChanging) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.fakeStatusBar = fakeStatusBar;
    this.groupDescription = groupDescription;
    this.groupHeaderBar = groupHeaderBar;
    this.groupName = groupName;
    this.groupTemplates = groupTemplates;
    this.progressBar = progressBar;
    this.progressBarChanging = progressBarChanging;
  }

  /**
   * Returns the root passed to bind, not any of the nested layouts such as groupHeaderBar.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, no attachment.
   */
  @NonNull
  public static FragmentGroupSelectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params from it; whether the root
   * is added to parent depends only on attachToParent.
   */
  @NonNull
  public static FragmentGroupSelectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because that would make it return the parent; the
    // code attaches by hand after inflating instead.
    View root = inflater.inflate(R.layout.fragment_group_selecting, parent, false);
    // Calling with true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupSelectingBinding bind(@NonNull View rootView) {
    // Updated before each search so that, once the block is left, it names the view that was not
    // found.
    int id;
    // A break anywhere in this labelled block goes straight to the throw; reaching the return
    // requires all nine views.
    missingId: {
      // Views are checked in field order, so only the first missing one is reported: with btnBack
      // through groupName present and both ProgressBars absent, the message names progressBar.
      id = R.id.btnBack;
      AppCompatImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.groupDescription;
      TextView groupDescription = rootView.findViewById(id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.groupHeaderBar;
      LinearLayout groupHeaderBar = rootView.findViewById(id);
      if (groupHeaderBar == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupTemplates;
      RecyclerView groupTemplates = rootView.findViewById(id);
      if (groupTemplates == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarChanging;
      ProgressBar progressBarChanging = rootView.findViewById(id);
      if (progressBarChanging == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, only after all nine lookups
      // have passed.
      return new FragmentGroupSelectingBinding((LinearLayout) rootView, btnBack, btnContinue,
          fakeStatusBar, groupDescription, groupHeaderBar, groupName, groupTemplates, progressBar,
          progressBarChanging);
    }
    // Resolves the ID to a name of the form package:id/groupTemplates so the exception shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
