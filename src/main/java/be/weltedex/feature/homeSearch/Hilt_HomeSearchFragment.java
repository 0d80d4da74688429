package be.weltedex.feature.homeSearch;

import android.content.Context;

import be.weltedex.base.BaseFragmentState;
import be.weltedex.databinding.FragmentHomeSearchBinding;
import be.weltedex.di.AppComponent;

/**
 * What Hilt generates for the @AndroidEntryPoint HomeSearchFragment: the class it extends, over its
 * real base, which injects its fields through the app's component when it is attached. The base
 * gives the default ViewModel factory.
 */
public abstract class Hilt_HomeSearchFragment extends BaseFragmentState<HomeSearchState, HomeSearchVM, FragmentHomeSearchBinding> {
  private boolean injected = false;

  Hilt_HomeSearchFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AppComponent.Holder) getContext().getApplicationContext()).getComponent().inject((HomeSearchFragment) this);
    }
  }
}
