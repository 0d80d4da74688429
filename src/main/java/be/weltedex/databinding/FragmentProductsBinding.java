/*
 * Holds typed references to the views of the fragment_products layout so callers can reach them
 * without doing their own lookups. The inflate overloads build the layout's view tree and hand its
 * root to bind. bind finds each required view by id in a fixed order, and it calls the private
 * constructor only when every lookup has succeeded. If any lookup comes back empty, bind throws a
 * NullPointerException naming the first id it could not find. The public fields are final and set
 * once in the constructor, so a binding keeps pointing at the same views for its whole lifetime.
 */
package be.weltedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import be.weltedex.R;
import be.weltedex.widget.LoadingView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Implementing ViewBinding lets code that knows only that interface reach the top view through
 * getRoot, without knowing any of this class's fields.
 */
public final class FragmentProductsBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. It stays private and is exposed only through getRoot,
   * which narrows the return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageFilterView btnClearSearch;

  @NonNull
  public final ImageFilterView btnHeart;

  @NonNull
  public final ImageFilterView btnInfo;

  @NonNull
  public final ImageFilterView btnSearch;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ShapeableImageView imgAppbar;

  @NonNull
  public final ShapeableImageView imgAppbarGradient;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final TabLayout listCategory;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final ViewPager2 pagerCoupon;

  @NonNull
  public final RelativeLayout productHoliday;

  @NonNull
  public final TextView productHolidayMessage;

  /**
   * bind does not find this field by id. It fills it by casting the root itself, so it refers to
   * the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout productsFragmentRoot;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextInputEditText textSearch;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayoutCompat viewControl;

  @NonNull
  public final RelativeLayout viewCoupon;

  @NonNull
  public final FrameLayout viewExpand;

  @NonNull
  public final FrameLayout viewSearch;

  /**
   * The constructor is private, so instances come only from bind, after each argument has passed
   * its null check there. It only stores the references and does no lookup of its own.
   */
  private FragmentProductsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageFilterView btnClearSearch,
      @NonNull ImageFilterView btnHeart, @NonNull ImageFilterView btnInfo,
      @NonNull ImageFilterView btnSearch, @NonNull CollapsingToolbarLayout collapseToolbar,
      @NonNull FrameLayout contentContainer, @NonNull ShapeableImageView imgAppbar,
      @NonNull ShapeableImageView imgAppbarGradient, @NonNull CircleIndicator3 indicator,
      @NonNull TabLayout listCategory, @NonNull RecyclerView listData,
      @NonNull ViewPager2 pagerCoupon, @NonNull RelativeLayout productHoliday,
      @NonNull TextView productHolidayMessage, @NonNull CoordinatorLayout productsFragmentRoot,
      @NonNull LoadingView progressBar, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView textEmpty, @NonNull TextInputEditText textSearch,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayoutCompat viewControl,
      @NonNull RelativeLayout viewCoupon, @NonNull FrameLayout viewExpand,
      @NonNull FrameLayout viewSearch) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnClearSearch = btnClearSearch;
    this.btnHeart = btnHeart;
    this.btnInfo = btnInfo;
    this.btnSearch = btnSearch;
    this.collapseToolbar = collapseToolbar;
    this.contentContainer = contentContainer;
    this.imgAppbar = imgAppbar;
    this.imgAppbarGradient = imgAppbarGradient;
    this.indicator = indicator;
    this.listCategory = listCategory;
    this.listData = listData;
    this.pagerCoupon = pagerCoupon;
    this.productHoliday = productHoliday;
    this.productHolidayMessage = productHolidayMessage;
    this.productsFragmentRoot = productsFragmentRoot;
    this.progressBar = progressBar;
    this.swipeLayout = swipeLayout;
    this.textEmpty = textEmpty;
    this.textSearch = textSearch;
    this.toolbar = toolbar;
    this.viewControl = viewControl;
    this.viewCoupon = viewCoupon;
    this.viewExpand = viewExpand;
    this.viewSearch = viewSearch;
  }

  /**
   * Returns the same view that was passed to bind, which is the view to give to an activity's
   * setContentView or to return from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, LayoutInflater has no container to build
   * LayoutParams for, so the layout attributes on the root element are not turned into
   * LayoutParams.
   */
  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves here to supply layout parameters. When attachToParent is true, the parent
   * must be non-null, because the method calls addView on it directly.
   */
  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to the inflater is false in every case. With true, LayoutInflater would
    // return the parent instead of the layout root, and bind would search and cast the parent.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    // Adding the view here, after inflation, keeps root as the inflated view while still attaching
    // it when the caller asks for that.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to the parent before bind runs, so if a view is missing, the
    // exception is raised after the tree has been attached.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the required ids, not only a freshly inflated one. The
   * root must be a CoordinatorLayout, or the casts further down throw ClassCastException.
   */
  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw at the end, and full
    // success returns from inside the block, so the code after the block runs only on failure.
    missingId: {
      id = R.id.appbarLayout;
      // findViewById is generic, so its result is cast to the declared type at this assignment. A
      // view that has this id but a different class throws ClassCastException instead of taking
      // the break.
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnClearSearch;
      ImageFilterView btnClearSearch = rootView.findViewById(id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btnHeart;
      ImageFilterView btnHeart = rootView.findViewById(id);
      if (btnHeart == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageFilterView btnInfo = rootView.findViewById(id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageFilterView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.collapseToolbar;
      CollapsingToolbarLayout collapseToolbar = rootView.findViewById(id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.imgAppbar;
      ShapeableImageView imgAppbar = rootView.findViewById(id);
      if (imgAppbar == null) {
        break missingId;
      }

      id = R.id.imgAppbarGradient;
      ShapeableImageView imgAppbarGradient = rootView.findViewById(id);
      if (imgAppbarGradient == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.listCategory;
      TabLayout listCategory = rootView.findViewById(id);
      if (listCategory == null) {
        break missingId;
      }

      id = R.id.listData;
      RecyclerView listData = rootView.findViewById(id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.pagerCoupon;
      ViewPager2 pagerCoupon = rootView.findViewById(id);
      if (pagerCoupon == null) {
        break missingId;
      }

      id = R.id.productHoliday;
      RelativeLayout productHoliday = rootView.findViewById(id);
      if (productHoliday == null) {
        break missingId;
      }

      id = R.id.productHolidayMessage;
      TextView productHolidayMessage = rootView.findViewById(id);
      if (productHolidayMessage == null) {
        break missingId;
      }

      // rootView cannot be null here, so no check is needed. A root of another class fails at this
      // cast with ClassCastException, before progressBar is looked up.
      CoordinatorLayout productsFragmentRoot = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      LoadingView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = rootView.findViewById(id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.textSearch;
      TextInputEditText textSearch = rootView.findViewById(id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewControl;
      LinearLayoutCompat viewControl = rootView.findViewById(id);
      if (viewControl == null) {
        break missingId;
      }

      id = R.id.viewCoupon;
      RelativeLayout viewCoupon = rootView.findViewById(id);
      if (viewCoupon == null) {
        break missingId;
      }

      id = R.id.viewExpand;
      FrameLayout viewExpand = rootView.findViewById(id);
      if (viewExpand == null) {
        break missingId;
      }

      id = R.id.viewSearch;
      FrameLayout viewSearch = rootView.findViewById(id);
      if (viewSearch == null) {
        break missingId;
      }

      // Runs only when every lookup above has succeeded. The root is passed twice, once as
      // rootView and once as productsFragmentRoot.
      return new FragmentProductsBinding((CoordinatorLayout) rootView, appbarLayout,
          btnClearSearch, btnHeart, btnInfo, btnSearch, collapseToolbar, contentContainer,
          imgAppbar, imgAppbarGradient, indicator, listCategory, listData, pagerCoupon,
          productHoliday, productHolidayMessage, productsFragmentRoot, progressBar, swipeLayout,
          textEmpty, textSearch, toolbar, viewControl, viewCoupon, viewExpand, viewSearch);
    }
    // getResourceName gives the package:id/name form, for example be.weltedex:id/btnHeart, so the
    // message names the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. For example, if btnInfo and textEmpty were both
    // absent, the break at btnInfo skips the textEmpty check, so the message names btnInfo alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
