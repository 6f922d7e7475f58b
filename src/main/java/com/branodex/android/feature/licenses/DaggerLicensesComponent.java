/*
 * Builds the licenses component: the builder collects an application component, and build creates
 * an implementation that owns one presenter factory wrapped in a provider. getFactory returns that
 * factory, whose create method makes a presenter for each coroutine scope it is given.
 * appComponent must be called on the builder before build.
 */
package com.branodex.android.feature.licenses;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerLicensesComponent {
    private DaggerLicensesComponent() {
    }

    public static LicensesComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements LicensesComponent.Builder {
        private ApplicationComponent applicationComponent;

        @Override
        public Builder activityModule(ActivityModule module) {
            // The module is only null-checked and not stored, so passing null throws, but a valid
            // module has no effect on the built component.
            Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public Builder appComponent(ApplicationComponent appComponent) {
            this.applicationComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public LicensesComponent build() {
            // Throws if appComponent was never called, so build cannot go ahead with a null
            // application component.
            Preconditions.checkBuilderRequirement(this.applicationComponent, ApplicationComponent.class);
            return new ComponentImpl(this.applicationComponent);
        }
    }

    private static final class ComponentImpl implements LicensesComponent {
        private Provider<Factory> factoryProvider;
        private LicensesPresenter_Factory licensesPresenterFactory;
        private final ComponentImpl self;

        private ComponentImpl(ApplicationComponent appComponent) {
            this.self = this;
            initialize(appComponent);
        }

        private void initialize(ApplicationComponent appComponent) {
            // The presenter factory is created first because Factory_Impl wraps it;
            // InstanceFactory then returns that same Factory_Impl on every get.
            this.licensesPresenterFactory = LicensesPresenter_Factory.create();
            this.factoryProvider = Factory_Impl.create(this.licensesPresenterFactory);
        }

        @Override
        public void inject(LicensesActivity licensesActivity) {
        }

        @Override
        public Factory getFactory() {
            return this.factoryProvider.get();
        }
    }
}
