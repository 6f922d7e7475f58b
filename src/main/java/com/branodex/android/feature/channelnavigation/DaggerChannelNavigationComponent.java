/*
 * Assembles the channel navigation object graph for one activity. builder collects an
 * ApplicationComponent and an ActivityModule, build checks that both are present and creates
 * ComponentImpl, and inject fills a ChannelNavigationFragment's presenter. ComponentImpl wires its
 * providers once in initialize. Activity-level objects are memoized per component, while
 * repositories and the app navigator are fetched from the ApplicationComponent on each request.
 * Each inject call builds a fresh presenter whose navigator is the component's single
 * ActivityScopedNavigator.
 */
package com.branodex.android.feature.channelnavigation;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.DeviceInfoRepository;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerChannelNavigationComponent {
    private DaggerChannelNavigationComponent() {
    }

    public static ChannelNavigationComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements ChannelNavigationComponent.Builder {
        private ApplicationComponent appComponent;

        private ActivityModule activityModule;

        private Builder() {
        }

        @Override
        public Builder appComponent(ApplicationComponent appComponent) {
            // Null is rejected at the setter, so a later build failure can only mean the value was
            // never set.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        @Override
        public ChannelNavigationComponent build() {
            // Both calls throw if the matching setter was not called, so build fails at once
            // instead of producing a component with a null dependency.
            Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            return new ComponentImpl(activityModule, appComponent);
        }
    }

    private static final class ComponentImpl implements ChannelNavigationComponent {
        /**
         * Kept for createPresenter, which reads repositories from it at each injection; initialize
         * uses only the parameter.
         */
        private final ApplicationComponent appComponent;

        private final ComponentImpl componentImpl = this;

        private Provider<Navigator> navigatorProvider;

        private Provider activityProvider;

        private Provider<ArticleRepository> articleRepositoryProvider;

        private Provider articleNavigatorProvider;

        private Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

        private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

        private ComponentImpl(ActivityModule activityModuleParam,
                ApplicationComponent appComponentParam) {

            this.appComponent = appComponentParam;
            initialize(activityModuleParam, appComponentParam);

        }

        private ChannelNavigationPresenter createPresenter() {
            // Repositories come straight from the ApplicationComponent on each call, and
            // checkNotNullFromComponent throws if one of them returns null. Only the navigator
            // goes through a memoized provider, so two fragments injected by the same component
            // share it.
            return new ChannelNavigationPresenter(Preconditions.checkNotNullFromComponent(appComponent.launchRepository()), Preconditions.checkNotNullFromComponent(appComponent.channelNavigationRepository()), Preconditions.checkNotNullFromComponent(appComponent.preferenceRepository()), Preconditions.checkNotNullFromComponent(appComponent.tabPreferenceRepository()), Preconditions.checkNotNullFromComponent(appComponent.kinesisRepository()), activityScopedNavigatorProvider.get());
        }

        @SuppressWarnings("unchecked")
        private void initialize(ActivityModule activityModuleParam,
                ApplicationComponent appComponentParam) {
            // Order matters because each DoubleCheck wrapper is built from providers assigned
            // earlier. The article navigator needs activityProvider and articleRepositoryProvider,
            // and the activity-scoped navigator needs all four before it. Moving a line up would
            // pass a null provider.
            this.navigatorProvider = new NavigatorProvider(appComponentParam);
            // DoubleCheck.provider caches the first result, so each later get on this component
            // returns the same activity object.
            this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
            this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
            this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(activityModuleParam, activityProvider, articleRepositoryProvider));
            this.deviceInfoRepositoryProvider = new DeviceInfoRepositoryProvider(appComponentParam);
            this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(activityModuleParam, navigatorProvider, articleNavigatorProvider, activityProvider, deviceInfoRepositoryProvider));
        }

        private ChannelNavigationFragment injectChannelNavigationFragment(
                ChannelNavigationFragment instance) {
            // Calls the static field setter with a freshly built presenter instead of going
            // through a MembersInjector instance.
            ChannelNavigationFragment_MembersInjector.injectPresenter(instance, createPresenter());

            return instance;
        }

        @Override
        public void inject(ChannelNavigationFragment fragment) {
            // The fragment is changed in place; nothing is returned to the caller.
            injectChannelNavigationFragment(fragment);
        }

        /**
         * Adapters that turn ApplicationComponent accessors into providers. They keep no state, so
         * each get repeats the accessor call, and a null result throws.
         */
        private static final class NavigatorProvider implements Provider<Navigator> {
            private final ApplicationComponent appComponent;

            NavigatorProvider(ApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Navigator get() {
                return Preconditions.checkNotNullFromComponent(appComponent.navigator());
            }
        }

        private static final class ArticleRepositoryProvider implements Provider<ArticleRepository> {
            private final ApplicationComponent appComponent;

            ArticleRepositoryProvider(ApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ArticleRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.articleRepository());
            }
        }

        private static final class DeviceInfoRepositoryProvider implements Provider<DeviceInfoRepository> {
            private final ApplicationComponent appComponent;

            DeviceInfoRepositoryProvider(ApplicationComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DeviceInfoRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.deviceInfoRepository());
            }
        }
    }
}
