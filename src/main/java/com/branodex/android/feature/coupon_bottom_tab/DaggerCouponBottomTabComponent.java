/*
 * Connects a CouponBottomTabFragment to its presenter, using dependencies taken from an
 * ApplicationComponent. A caller gets a builder from builder(), supplies the application component
 * and calls build. The resulting component's inject creates a new TabSessionManagerImpl and
 * CouponBottomTabPresenter on every call and stores the presenter in the fragment. Nothing is
 * cached between inject calls.
 */
package com.branodex.android.feature.coupon_bottom_tab;

import com.branodex.android.articletabs.TabSessionManagerImpl;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCouponBottomTabComponent {
  private DaggerCouponBottomTabComponent() {
  }

  public static CouponBottomTabComponent.Builder builder() {
    return new CouponBottomTabComponentBuilder();
  }

  private static final class CouponBottomTabComponentBuilder implements CouponBottomTabComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public CouponBottomTabComponentBuilder activityModule(ActivityModule module) {
      // Passing null fails here with a NullPointerException.
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CouponBottomTabComponentBuilder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public CouponBottomTabComponent build() {
      // Throws IllegalStateException if appComponent was never called, so a built component always
      // holds a non-null application component.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new CouponBottomTabComponentImpl(applicationComponent);
    }
  }

  private static final class CouponBottomTabComponentImpl implements CouponBottomTabComponent {
    private final CouponBottomTabComponentImpl couponBottomTabComponentImpl = this;

    private final ApplicationComponent applicationComponent;

    private CouponBottomTabComponentImpl(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    private CouponBottomTabPresenter couponBottomTabPresenter() {
      // checkNotNullFromComponent turns a null log repository from the application component into
      // a NullPointerException, so a presenter is never built with a null dependency.
      return new CouponBottomTabPresenter(tabSessionManagerImpl(), Preconditions.checkNotNullFromComponent(applicationComponent.branodexLogRepository()));
    }

    private TabSessionManagerImpl tabSessionManagerImpl() {
      return new TabSessionManagerImpl(Preconditions.checkNotNullFromComponent(applicationComponent.kinesisRepository()));
    }

    @Override
    public void inject(CouponBottomTabFragment fragment) {
      injectCouponBottomTabFragment(fragment);
    }

    private CouponBottomTabFragment injectCouponBottomTabFragment(CouponBottomTabFragment instance) {
      // Calls the static setter directly, so no MembersInjector instance or provider object is
      // needed.
      CouponBottomTabFragment_MembersInjector.injectPresenter(instance, couponBottomTabPresenter());
      return instance;
    }
  }
}
