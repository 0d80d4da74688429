/*
 * Holds typed references to the language screen's views under a LinearLayout root: app bar, back
 * button, two cards, a MotionLayout container, status bar, the language input field and its
 * layout, the language list and a title. inflate builds the view tree and passes it to bind. bind
 * resolves all ten children in a fixed order and constructs the binding only when each is present.
 * The first one missing ends construction with a NullPointerException carrying its resource name,
 * so the layout and this class must agree on each id and type.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLanguageBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final MaterialCardView cardLanguage;

  @NonNull
  public final MaterialCardView cardSelection;

  /**
   * A MotionLayout found by id among the children, not the root; the root stays the LinearLayout.
   */
  @NonNull
  public final MotionLayout container;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final TextInputLayout layoutLanguage;

  @NonNull
  public final RecyclerView listLanguage;

  @NonNull
  public final TextInputEditText textLanguage;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind after all ten lookups succeed.
   */
  private FragmentLanguageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout appbar,
      @NonNull ImageFilterView btnBack, @NonNull MaterialCardView cardLanguage,
      @NonNull MaterialCardView cardSelection, @NonNull MotionLayout container,
      @NonNull AppStatusBar fakeStatusBar, @NonNull TextInputLayout layoutLanguage,
      @NonNull RecyclerView listLanguage, @NonNull TextInputEditText textLanguage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.cardLanguage = cardLanguage;
    this.cardSelection = cardSelection;
    this.container = container;
    this.fakeStatusBar = fakeStatusBar;
    this.layoutLanguage = layoutLanguage;
    this.listLanguage = listLanguage;
    this.textLanguage = textLanguage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id first, so leaving this labeled block by break keeps the id of the
    // missing view for the message below.
    missingId: {
      id = R.id.appbar;
      FrameLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardLanguage;
      MaterialCardView cardLanguage = rootView.findViewById(id);
      if (cardLanguage == null) {
        break missingId;
      }

      id = R.id.cardSelection;
      MaterialCardView cardSelection = rootView.findViewById(id);
      if (cardSelection == null) {
        break missingId;
      }

      id = R.id.container;
      // findViewById must return a MotionLayout here; a different view type under this id fails at
      // this assignment rather than returning null.
      MotionLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      TextInputLayout layoutLanguage = rootView.findViewById(id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.listLanguage;
      RecyclerView listLanguage = rootView.findViewById(id);
      if (listLanguage == null) {
        break missingId;
      }

      id = R.id.textLanguage;
      TextInputEditText textLanguage = rootView.findViewById(id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentLanguageBinding((LinearLayout) rootView, appbar, btnBack, cardLanguage,
          cardSelection, container, fakeStatusBar, layoutLanguage, listLanguage, textLanguage,
          textTitle);
    }
    // For example, if cardSelection is missing, appbar, btnBack and cardLanguage were found first,
    // id is R.id.cardSelection, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
