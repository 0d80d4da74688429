/*
 * Holds typed references to the views of the item_one_register layout: a ConstraintLayout root
 * with two MaterialRadioButtons, two Guidelines, a FrameLayout, a TextView, three AppTextInput
 * fields and a MaterialTextView. Both inflate overloads create the view tree and pass its root to
 * bind. bind finds each child by id and builds the binding through the private constructor. Every
 * field is final and set once, so a binding always points at the views found when it was created.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.AppTextInput;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemOneRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as the ConstraintLayout that bind
   * casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton btnMan;

  @NonNull
  public final MaterialRadioButton btnWoman;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final FrameLayout layoutGender;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final AppTextInput textDateOfBirth;

  @NonNull
  public final AppTextInput textFirstName;

  @NonNull
  public final AppTextInput textName;

  @NonNull
  public final MaterialTextView textVd;

  private ItemOneRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton btnMan, @NonNull MaterialRadioButton btnWoman,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull FrameLayout layoutGender, @NonNull TextView textAddress,
      @NonNull AppTextInput textDateOfBirth, @NonNull AppTextInput textFirstName,
      @NonNull AppTextInput textName, @NonNull MaterialTextView textVd) {
    this.rootView = rootView;
    this.btnMan = btnMan;
    this.btnWoman = btnWoman;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.layoutGender = layoutGender;
    this.textAddress = textAddress;
    this.textDateOfBirth = textDateOfBirth;
    this.textFirstName = textFirstName;
    this.textName = textName;
    this.textVd = textVd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is never
   * attached. The caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ItemOneRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. A non-null parent only supplies layout parameters for
    // the root, and attaching is done separately through addView.
    View root = inflater.inflate(R.layout.item_one_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root whose subtree holds all ten ids. The lookups run in a fixed
   * order, and the first one that returns null decides which id is reported.
   */
  @NonNull
  public static ItemOneRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a failed lookup leaves the label with id naming that
      // view. For example, if btnMan and btnWoman are found but guideEnd is not, id equals
      // R.id.guideEnd when control reaches the throw.
      id = R.id.btnMan;
      MaterialRadioButton btnMan = rootView.findViewById(id);
      if (btnMan == null) {
        break missingId;
      }

      id = R.id.btnWoman;
      MaterialRadioButton btnWoman = rootView.findViewById(id);
      if (btnWoman == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = rootView.findViewById(id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.layoutGender;
      FrameLayout layoutGender = rootView.findViewById(id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textDateOfBirth;
      AppTextInput textDateOfBirth = rootView.findViewById(id);
      if (textDateOfBirth == null) {
        break missingId;
      }

      id = R.id.textFirstName;
      AppTextInput textFirstName = rootView.findViewById(id);
      if (textFirstName == null) {
        break missingId;
      }

      id = R.id.textName;
      AppTextInput textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textVd;
      MaterialTextView textVd = rootView.findViewById(id);
      if (textVd == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout, even when every child was found.
      return new ItemOneRegisterBinding((ConstraintLayout) rootView, btnMan, btnWoman, guideEnd,
          guideStart, layoutGender, textAddress, textDateOfBirth, textFirstName, textName, textVd);
    }
    // Turns the numeric id into its full resource name, so the exception message shows which view
    // is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
