/*
 * Wires the reward ranking screen: the builder requires only an ApplicationComponent, and inject
 * gives a RewardRankingActivity a new RewardRankingPresenter built from the quiz and A/B testing
 * repositories of that component. No provider is cached, so every inject call asks the component
 * again.
 */
package com.branodex.android.feature.rewardranking;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.modules.BasePresenterActivity_MembersInjector;

public final class DaggerRewardRankingComponent implements RewardRankingComponent {
  private ApplicationComponent appComponent;

  private DaggerRewardRankingComponent(ComponentBuilder builder) {
    this.appComponent = builder.appComponent;

  }

  public static RewardRankingComponent.Builder builder() {
    return new ComponentBuilder();
  }

  @Override
  public void inject(RewardRankingActivity target) {
    injectActivity(target);
  }

  /**
   * checkNotNull throws a NullPointerException with the given message if the component returns
   * null for either repository.
   */
  private RewardRankingPresenter createRewardRankingPresenter() {
    return new RewardRankingPresenter(
        checkNotNull(
            appComponent.quizRepository(),
            "Cannot return null from a non-@Nullable component method"),
        checkNotNull(
            appComponent.abTestingsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private RewardRankingActivity injectActivity(RewardRankingActivity instance) {
    BasePresenterActivity_MembersInjector.injectPresenter(instance, createRewardRankingPresenter());
    return instance;
  }

  private static final class ComponentBuilder implements RewardRankingComponent.Builder {
    private ApplicationComponent appComponent;

    /**
     * The ActivityModule is accepted to satisfy the builder interface but is dropped, so null is
     * allowed here and build does not require it.
     */
    @Override
    public ComponentBuilder activityModule(ActivityModule activityModule) {
      return this;
    }

    @Override
    public ComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    @Override
    public RewardRankingComponent build() {
      // Only the application component is mandatory; if it is missing, this throws
      // IllegalStateException before any component exists.
      checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new DaggerRewardRankingComponent(this);
    }
  }
}
