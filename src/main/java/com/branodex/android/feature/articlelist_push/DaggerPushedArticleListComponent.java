/*
 * Wires the pushed article list screen. A builder collects an activity module and an application
 * component. The constructor then creates the activity, the article navigator and the
 * activity-scoped navigator, each memoized with DoubleCheck so one instance serves this component,
 * plus a video presenter factory. inject(fragment) sets the fragment's navigator and a newly built
 * presenter, together with its dependency bundle and video ad presenter. Every object taken from
 * the application component passes a non-null check, which throws NullPointerException with the
 * quoted message if that method returns null.
 */
package com.branodex.android.feature.articlelist_push;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.NetworkStateRepository;
import com.branodex.android.domain.repository.VideoRepository;
import com.branodex.android.domain.repository.VideoSettingRepository;
import com.branodex.android.feature.articlelist.ArticleListDependency;
import com.branodex.android.feature.articlelist.ArticleListFragment_MembersInjector;
import com.branodex.android.feature.articlelist.ArticleListModule;
import com.branodex.android.feature.articlelist.ArticleListModule_ArticleListDependencyFactory;
import com.branodex.android.feature.video.VideoPresenter_Factory;
import com.branodex.android.feature.video_ad.VideoAdPresenter;
import com.branodex.android.log.BranodexListLogger;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ActivityScopedNavigatorFactory;
import com.branodex.android.presentation.internal.di.modules.ActivityModule_ArticleNavigatorFactory;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPushedArticleListComponent implements PushedArticleListComponent {
  /**
   * Source of the app-wide repositories and loggers; it is read on every presenter build, not only
   * at construction.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Always a default instance created in Builder.build(), since the builder offers no way to
   * supply one.
   */
  private ArticleListModule articleListModule;

  /**
   * Memoized by DoubleCheck in initialize, so every consumer of this component shares one
   * activity.
   */
  private Provider<BaseActivity> activityProvider;

  private Provider<ArticleNavigator> articleNavigatorProvider;

  private Provider<ActivityScopedNavigator> activityScopedNavigatorProvider;

  /**
   * Left unscoped and passed whole into the dependency bundle, so video presenters can be created
   * from it later.
   */
  private VideoPresenter_Factory videoPresenterFactory;

  /**
   * Both fields are set before initialize runs. initialize reads appComponent and activityModule
   * straight from the builder, while the other methods read applicationComponent.
   */
  private DaggerPushedArticleListComponent(Builder builder) {
    this.applicationComponent = builder.appComponent;
    this.articleListModule = builder.articleListModule;
    initialize(builder);

  }

  /**
   * Entry point; callers must set activityModule and appComponent before build().
   */
  public static PushedArticleListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new dependency bundle on each call. It passes the module, many application
   * repositories, the shared navigators, a new VideoAdPresenter and the video presenter factory.
   * The video and Kinesis repositories are wrapped in DoubleCheck.lazy, so each is fetched from
   * the application component on first use and cached inside that bundle.
   */
  private ArticleListDependency articleListDependency() {
    return ArticleListModule_ArticleListDependencyFactory.proxyArticleListDependency(articleListModule, Preconditions.checkNotNull(applicationComponent.legacyAdRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.cachedArticleRepository2(), "Cannot return null from a non-@Nullable component method"), activityScopedNavigatorProvider.get(), Preconditions.checkNotNull(applicationComponent.credentialRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.branodexLogger(), "Cannot return null from a non-@Nullable component method"), articleNavigatorProvider.get(), Preconditions.checkNotNull(applicationComponent.feedbackRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.abTestingsRepository(), "Cannot return null from a non-@Nullable component method"), videoAdPresenter(), DoubleCheck.lazy(new VideoRepositoryProvider(applicationComponent)), videoPresenterFactory, Preconditions.checkNotNull(applicationComponent.branodexLogRepository(), "Cannot return null from a non-@Nullable component method"), DoubleCheck.lazy(new KinesisRepositoryProvider(applicationComponent)), Preconditions.checkNotNull(applicationComponent.videoSettingRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.networkStateRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.adRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new VideoAdPresenter on each call. Unlike the lazy wrappers in the dependency bundle, the
   * Kinesis and audio repositories are fetched at once here.
   */
  private VideoAdPresenter videoAdPresenter() {
    return new VideoAdPresenter(
        Preconditions.checkNotNull(applicationComponent.videoAdRepository(), "Cannot return null from a non-@Nullable component method"),
        activityScopedNavigatorProvider.get(),
        Preconditions.checkNotNull(applicationComponent.branodexLogRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.kinesisRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(applicationComponent.audioRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call creates a new presenter and a new dependency bundle, so two injections never share a
   * presenter.
   */
  private PushedArticleListPresenter pushedArticleListPresenter() {
    return new PushedArticleListPresenter(Preconditions.checkNotNull(applicationComponent.tabArticleRepository(), "Cannot return null from a non-@Nullable component method"), articleListDependency());
  }

  /**
   * Order matters: the article navigator needs activityProvider, the activity-scoped navigator
   * needs both, and the video factory needs the activity-scoped navigator. Moving a line up would
   * hand a still-null field to a factory.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider creates the value on the first get(), with locking, and returns that
    // same value afterwards.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The article repository is read through an adapter, so it is fetched from the application
    // component only when the navigator is first built.
    this.articleNavigatorProvider = DoubleCheck.provider(ActivityModule_ArticleNavigatorFactory.create(builder.activityModule, activityProvider, new ArticleRepositoryProvider(builder.appComponent)));
    this.activityScopedNavigatorProvider = DoubleCheck.provider(ActivityModule_ActivityScopedNavigatorFactory.create(builder.activityModule, new NavigatorProvider(builder.appComponent), articleNavigatorProvider, activityProvider));
    this.videoPresenterFactory = VideoPresenter_Factory.create(activityScopedNavigatorProvider, new BranodexListLoggerProvider(builder.appComponent), new BranodexLogRepositoryProvider(builder.appComponent), new VideoRepositoryProvider(builder.appComponent), new KinesisRepositoryProvider(builder.appComponent), new VideoSettingRepositoryProvider(builder.appComponent), new NetworkStateRepositoryProvider(builder.appComponent), new AudioRepositoryProvider(builder.appComponent));
  }

  /**
   * Sets the navigator through the base fragment's injector first, then the presenter field
   * specific to this fragment.
   */
  private PushedArticleListFragment injectFragment(PushedArticleListFragment instance) {
    ArticleListFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    PushedArticleListFragment_MembersInjector.injectPresenter(instance, pushedArticleListPresenter());
    return instance;
  }

  @Override
  public void inject(PushedArticleListActivity activity) {
    // This component does not specify any targets to inject.
  }

  @Override
  public void inject(PushedArticleListFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Each adapter below keeps the application component and calls its matching method on every
   * get(), not at construction. A null result throws NullPointerException with the quoted message.
   */
  private static class AudioRepositoryProvider implements Provider<AudioRepository> {
    private final ApplicationComponent applicationComponent;

    AudioRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AudioRepository get() {
      return Preconditions.checkNotNull(applicationComponent.audioRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkStateRepositoryProvider implements Provider<NetworkStateRepository> {
    private final ApplicationComponent applicationComponent;

    NetworkStateRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkStateRepository get() {
      return Preconditions.checkNotNull(applicationComponent.networkStateRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VideoSettingRepositoryProvider implements Provider<VideoSettingRepository> {
    private final ApplicationComponent applicationComponent;

    VideoSettingRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public VideoSettingRepository get() {
      return Preconditions.checkNotNull(applicationComponent.videoSettingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class KinesisRepositoryProvider implements Provider<KinesisRepository> {
    private final ApplicationComponent applicationComponent;

    KinesisRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public KinesisRepository get() {
      return Preconditions.checkNotNull(applicationComponent.kinesisRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BranodexLogRepositoryProvider implements Provider<BranodexLogRepository> {
    private final ApplicationComponent applicationComponent;

    BranodexLogRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BranodexLogRepository get() {
      return Preconditions.checkNotNull(applicationComponent.branodexLogRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BranodexListLoggerProvider implements Provider<BranodexListLogger> {
    private final ApplicationComponent applicationComponent;

    BranodexListLoggerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BranodexListLogger get() {
      return Preconditions.checkNotNull(applicationComponent.branodexLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls videoRespository() on the application component; the DoubleCheck.lazy wrappers in the
   * dependency bundle cache its first result.
   */
  private static class VideoRepositoryProvider implements Provider<VideoRepository> {
    private final ApplicationComponent applicationComponent;

    VideoRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public VideoRepository get() {
      return Preconditions.checkNotNull(applicationComponent.videoRespository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only to build the article navigator in initialize.
   */
  private static class ArticleRepositoryProvider implements Provider<ArticleRepository> {
    private final ApplicationComponent applicationComponent;

    ArticleRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArticleRepository get() {
      return Preconditions.checkNotNull(applicationComponent.articleRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the activity-scoped navigator. The fragment's own navigator is instead read directly
   * from the application component in injectFragment.
   */
  private static class NavigatorProvider implements Provider<Navigator> {
    private final ApplicationComponent applicationComponent;

    NavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Navigator get() {
      return Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only activityModule and appComponent can be set; articleListModule always comes from build().
   */
  private static final class Builder implements PushedArticleListComponent.Builder {
    private ArticleListModule articleListModule;

    private ActivityModule activityModule;

    private ApplicationComponent appComponent;

    @Override
    public PushedArticleListComponent.Builder activityModule(ActivityModule module) {
      // Rejects null at once, so a missing module surfaces here instead of deep inside a factory.
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PushedArticleListComponent.Builder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PushedArticleListComponent build() {
      // Creates the default module when none was supplied, which is every time in this builder.
      if (articleListModule == null) {
        this.articleListModule = new ArticleListModule();
      }
      // Throws IllegalStateException naming the class if a required piece was never set.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new DaggerPushedArticleListComponent(this);
    }
  }
}
