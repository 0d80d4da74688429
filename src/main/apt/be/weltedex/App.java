package be.weltedex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.Configuration;

import be.weltedex.di.AppComponent;
import be.weltedex.di.DaggerAppComponent;
import be.weltedex.feature.auth.login.LoginFragment;
import be.weltedex.feature.home.tabAccount.HomeTabAccountFragment;
import be.weltedex.feature.product.ProductsFragment;
import be.weltedex.feature.product.orderType.OrderTypeBottomFragment;
import be.weltedex.feature.spash.SplashFragment;
import be.weltedex.feature.updateProfile.UpdateProfileFragment;
import be.weltedex.feature.walkthrough.WalkthroughFragment;
import be.weltedex.ui.MainActivity;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * The application. It builds the app's component (DaggerAppComponent, generated in the second javac
 * pass), which the screens reach through AppComponent.Holder, and does what Hilt's generated code
 * would: the @AndroidEntryPoint activity and fragments that extend their base directly get their
 * @Inject fields before onCreate and onAttach (the nine that extend a Hilt_ class inject
 * themselves), and WorkManager makes the workers through the component.
 */
public class App extends Application implements AppComponent.Holder, Configuration.Provider {
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerAppComponent.factory().create(this);
        Utils.init(this);
        initFirebase();
        registerActivityLifecycleCallbacks(new EntryPointInjector());
    }

    @Override
    public AppComponent getComponent() {
        return component;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(component.workerFactory()).build();
    }

    /**
     * Firebase's own start reads the values of a google-services file, which this app has none of:
     * the default FirebaseApp gets plain options for a local project instead, in the formats that
     * Firebase checks (an application id "1:<project number>:android:<hex>", a 39-character key), so
     * that the getInstance calls and their tasks work. With no real Google project or key, its
     * services reach no Google server and their tasks fail as they do offline. (Robolectric makes
     * an application per test in one process, so an app already made is kept.)
     */
    private void initFirebase() {
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setProjectId("weltedex-local")
                    .setApplicationId("1:0:android:0")
                    .setApiKey("AIza-local-weltedex-no-google-key-00000")
                    .build());
        }
    }

    /** Injects the entry points that Hilt's Gradle transform would have rebased onto generated classes. */
    private final class EntryPointInjector extends FragmentManager.FragmentLifecycleCallbacks
            implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            // Called from the activity's super.onCreate, before its own onCreate reads the fields.
            if (activity instanceof MainActivity) component.inject((MainActivity) activity);
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
            }
        }

        @Override
        public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
            if (f instanceof HomeTabAccountFragment) component.inject((HomeTabAccountFragment) f);
            else if (f instanceof LoginFragment) component.inject((LoginFragment) f);
            else if (f instanceof ProductsFragment) component.inject((ProductsFragment) f);
            else if (f instanceof OrderTypeBottomFragment) component.inject((OrderTypeBottomFragment) f);
            else if (f instanceof SplashFragment) component.inject((SplashFragment) f);
            else if (f instanceof UpdateProfileFragment) component.inject((UpdateProfileFragment) f);
            else if (f instanceof WalkthroughFragment) component.inject((WalkthroughFragment) f);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
