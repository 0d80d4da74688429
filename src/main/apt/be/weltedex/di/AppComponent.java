package be.weltedex.di;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.lifecycle.ViewModel;

import be.weltedex.background.worker.CartReminderWorker_HiltModule;
import be.weltedex.background.worker.TestWorker_HiltModule;
import be.weltedex.data.source.repository.Repository;
import be.weltedex.feature.auth.changePassword.ChangePasswordVM_HiltModule;
import be.weltedex.feature.auth.forgotPassword.ForgotPasswordVM_HiltModule;
import be.weltedex.feature.auth.login.LoginFragment;
import be.weltedex.feature.auth.login.LoginVM_HiltModule;
import be.weltedex.feature.auth.register.RegisterVM_HiltModule;
import be.weltedex.feature.categoryDetail.CategoryDetailVM_HiltModule;
import be.weltedex.feature.confirm.confirmsuccess.ConfirmSuccessVM_HiltModule;
import be.weltedex.feature.confirm.payment.ConfirmOrderVM_HiltModule;
import be.weltedex.feature.home.manager.HomeVM_HiltModule;
import be.weltedex.feature.home.tabAccount.HomeTabAccountFragment;
import be.weltedex.feature.home.tabAccount.HomeTabAccountVM_HiltModule;
import be.weltedex.feature.home.tabCart.dialog.delivery.ConfirmDeliverySheetVM_HiltModule;
import be.weltedex.feature.home.tabCart.manager.HomeTabCartVM_HiltModule;
import be.weltedex.feature.home.tabCart.suggestion.ProductsSuggestionVM_HiltModule;
import be.weltedex.feature.home.tabHome.TabMainVM_HiltModule;
import be.weltedex.feature.home.tabLoyalty.loyaltyDetail.LoyaltyDetailVM_HiltModule;
import be.weltedex.feature.home.tabLoyalty.loyaltyList.TabLoyaltyVM_HiltModule;
import be.weltedex.feature.home.tabSearch.searchResultList.HomeTabSearchVM_HiltModule;
import be.weltedex.feature.homeHistory.HomeHistoryVM_HiltModule;
import be.weltedex.feature.homeHistory.detail.OrderHistoryVM_HiltModule;
import be.weltedex.feature.homeSearch.HomeSearchFragment;
import be.weltedex.feature.homeSearch.HomeSearchVM_HiltModule;
import be.weltedex.feature.inbox.InboxVM_HiltModule;
import be.weltedex.feature.language.LanguageVM_HiltModule;
import be.weltedex.feature.mapView.MapViewVM_HiltModule;
import be.weltedex.feature.product.ProductsFragment;
import be.weltedex.feature.product.contactOrder.ContactOrderVM_HiltModule;
import be.weltedex.feature.product.detail.ProductDetailDialogVM_HiltModule;
import be.weltedex.feature.product.info.RestaurantInfoVM_HiltModule;
import be.weltedex.feature.product.orderType.OrderTypeBottomFragment;
import be.weltedex.feature.product.startOrder.StartOrderVM_HiltModule;
import be.weltedex.feature.spash.SplashFragment;
import be.weltedex.feature.spash.SplashViewModel_HiltModule;
import be.weltedex.feature.updateProfile.UpdateProfileFragment;
import be.weltedex.feature.updateProfile.UpdateProfileVM_HiltModule;
import be.weltedex.feature.walkthrough.WalkthroughFragment;
import be.weltedex.group.groupSelecting.GroupSelectingVM_HiltModule;
import be.weltedex.template.home.detail.TemplateHomeVM_HiltModule;
import be.weltedex.template.job.JobsVM_HiltModule;
import be.weltedex.ui.AppViewModel_HiltModule;
import be.weltedex.ui.MainActivity;
import be.weltedex.ui.MainActivityViewModel_HiltModule;

import dagger.BindsInstance;
import dagger.Component;

import java.util.Map;

import javax.inject.Provider;
import javax.inject.Singleton;

import kotlinx.serialization.json.Json;

/**
 * The app's object graph, over AppModule, BaseModule and the committed *_HiltModule classes: Dagger,
 * run in the second javac pass, generates DaggerAppComponent from it, which calls the committed
 * factories and members injectors. Context is the application context.
 */
@Singleton
@Component(modules = {
        AppModule.class,
        BaseModule.class,
        HiltWrapper_WorkerFactoryModule.class,
        AppViewModel_HiltModule.class,
        CartReminderWorker_HiltModule.class,
        CategoryDetailVM_HiltModule.class,
        ChangePasswordVM_HiltModule.class,
        ConfirmDeliverySheetVM_HiltModule.class,
        ConfirmOrderVM_HiltModule.class,
        ConfirmSuccessVM_HiltModule.class,
        ContactOrderVM_HiltModule.class,
        ForgotPasswordVM_HiltModule.class,
        GroupSelectingVM_HiltModule.class,
        HomeHistoryVM_HiltModule.class,
        HomeSearchVM_HiltModule.class,
        HomeTabAccountVM_HiltModule.class,
        HomeTabCartVM_HiltModule.class,
        HomeTabSearchVM_HiltModule.class,
        HomeVM_HiltModule.class,
        InboxVM_HiltModule.class,
        JobsVM_HiltModule.class,
        LanguageVM_HiltModule.class,
        LoginVM_HiltModule.class,
        LoyaltyDetailVM_HiltModule.class,
        MainActivityViewModel_HiltModule.class,
        MapViewVM_HiltModule.class,
        OrderHistoryVM_HiltModule.class,
        ProductDetailDialogVM_HiltModule.class,
        ProductsSuggestionVM_HiltModule.class,
        RegisterVM_HiltModule.class,
        RestaurantInfoVM_HiltModule.class,
        SplashViewModel_HiltModule.class,
        StartOrderVM_HiltModule.class,
        TabLoyaltyVM_HiltModule.class,
        TabMainVM_HiltModule.class,
        TemplateHomeVM_HiltModule.class,
        TestWorker_HiltModule.class,
        UpdateProfileVM_HiltModule.class,
})
public interface AppComponent {
    /** The ViewModel factories by ViewModel class name (the default factory of every screen uses them). */
    Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories();

    /** Makes the workers WorkManager asks for, through the workers' assisted factories. */
    HiltWorkerFactory workerFactory();

    /** The app's repository and JSON converter, for the push service (AppMessagingService). */
    Repository repository();

    Json json();

    /* The @Inject fields of the @AndroidEntryPoint classes, through their committed members injectors. */
    void inject(MainActivity activity);

    void inject(HomeSearchFragment fragment);

    void inject(HomeTabAccountFragment fragment);

    void inject(LoginFragment fragment);

    void inject(ProductsFragment fragment);

    void inject(SplashFragment fragment);

    void inject(OrderTypeBottomFragment fragment);

    void inject(UpdateProfileFragment fragment);

    void inject(WalkthroughFragment fragment);

    @Component.Factory
    interface Factory {
        AppComponent create(@BindsInstance Context context);
    }

    /** The application, which holds the one component. */
    interface Holder {
        AppComponent getComponent();
    }
}
