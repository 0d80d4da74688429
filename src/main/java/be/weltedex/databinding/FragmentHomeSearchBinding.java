/*
 * Holds typed references to the search screen's views: its toolbar background, back and submit
 * buttons, search card and input, result list, two progress indicators and title. Either inflate
 * overload builds the view tree and passes its root to bind. bind resolves all eleven children by
 * id and builds the object only when every one is found. A missing child stops construction with a
 * NullPointerException naming that id, so the layout and this class must agree on each id and view
 * type. All fields are final and set once, in the private constructor.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;
import be.weltedex.widget.statusView.AppStatusBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentHomeSearchBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to LinearLayout, so the layout's
   * top view must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgToolbar;

  @NonNull
  public final ImageFilterView btnBack;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialCardView cardSearch;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final TextInputLayout layoutSearch;

  @NonNull
  public final RecyclerView listData;

  /**
   * A LoadingView, separate from progressBarSearch, which is a platform ProgressBar; bind requires
   * both to be present.
   */
  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final ProgressBar progressBarSearch;

  @NonNull
  public final TextView tabHomeTitle;

  @NonNull
  public final TextInputEditText textSearch;

  /**
   * Private, so instances come only from bind, and only after bind has found every view passed
   * here.
   */
  private FragmentHomeSearchBinding(@NonNull LinearLayout rootView, @NonNull View bgToolbar,
      @NonNull ImageFilterView btnBack, @NonNull Button btnSubmit,
      @NonNull MaterialCardView cardSearch, @NonNull AppStatusBar fakeStatusBar,
      @NonNull TextInputLayout layoutSearch, @NonNull RecyclerView listData,
      @NonNull LoadingView progressBar, @NonNull ProgressBar progressBarSearch,
      @NonNull TextView tabHomeTitle, @NonNull TextInputEditText textSearch) {
    this.rootView = rootView;
    this.bgToolbar = bgToolbar;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.cardSearch = cardSearch;
    this.fakeStatusBar = fakeStatusBar;
    this.layoutSearch = layoutSearch;
    this.listData = listData;
    this.progressBar = progressBar;
    this.progressBarSearch = progressBarSearch;
    this.tabHomeTitle = tabHomeTitle;
    this.textSearch = textSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params during inflation
    // and the returned view is always the layout's own root; the attachment is done explicitly
    // below.
    View root = inflater.inflate(R.layout.fragment_home_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSearchBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before searching, so a break out of this labeled block leaves id holding
    // the view that was not found; reaching the return means all eleven were found.
    missingId: {
      id = R.id.bgToolbar;
      View bgToolbar = rootView.findViewById(id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageFilterView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardSearch;
      MaterialCardView cardSearch = rootView.findViewById(id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      TextInputLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.listData;
      RecyclerView listData = rootView.findViewById(id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarSearch;
      ProgressBar progressBarSearch = rootView.findViewById(id);
      if (progressBarSearch == null) {
        break missingId;
      }

      id = R.id.tabHomeTitle;
      TextView tabHomeTitle = rootView.findViewById(id);
      if (tabHomeTitle == null) {
        break missingId;
      }

      id = R.id.textSearch;
      TextInputEditText textSearch = rootView.findViewById(id);
      if (textSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentHomeSearchBinding((LinearLayout) rootView, bgToolbar, btnBack, btnSubmit,
          cardSearch, fakeStatusBar, layoutSearch, listData, progressBar, progressBarSearch,
          tabHomeTitle, textSearch);
    }
    // Reached only through a break. For example, if btnSubmit is absent, bgToolbar and btnBack
    // were found first, id is R.id.btnSubmit, and the message ends with its full name in
    // package:id/btnSubmit form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
