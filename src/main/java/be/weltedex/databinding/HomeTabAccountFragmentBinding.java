/*
 * Gives typed access to the account tab layout, R.layout.home_tab_account_fragment. Inflating goes
 * through bind, which looks up four views under the root by id in the order appbar, fakeStatusBar,
 * listData, textTitle. It only builds the binding once all four are found. The first absent id
 * stops the lookups and is reported by resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.weltedex.R;
import be.weltedex.widget.statusView.AppStatusBar;

/**
 * Every field is final and non-null once the private constructor runs, and only bind calls that
 * constructor.
 */
public final class HomeTabAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final AppStatusBar fakeStatusBar;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final TextView textTitle;

  private HomeTabAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appbar, @NonNull AppStatusBar fakeStatusBar,
      @NonNull RecyclerView listData, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fakeStatusBar = fakeStatusBar;
    this.listData = listData;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root; the parent, if any, only provides its layout params
    // here.
    View root = inflater.inflate(R.layout.home_tab_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabAccountFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each assignment to id comes before its lookup, so a break carries out the id that failed.
    // For example, if listData is absent, id is R.id.listData and the message names it.
    missingId: {
      id = R.id.appbar;
      FrameLayout appbar = (FrameLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      AppStatusBar fakeStatusBar = (AppStatusBar) rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.listData;
      // A view with this id that is not a RecyclerView throws ClassCastException rather than the
      // missing-id exception.
      RecyclerView listData = (RecyclerView) rootView.findViewById(id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new HomeTabAccountFragmentBinding((LinearLayout) rootView, appbar, fakeStatusBar,
          listData, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
