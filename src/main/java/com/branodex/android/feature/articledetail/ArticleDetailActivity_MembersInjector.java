/*
 * Fills the three injectable fields of an ArticleDetailActivity. The detail presenter is resolved
 * to an instance at injection time. The web and video presenter slots receive the providers
 * themselves, so the activity decides when and how often to obtain one. injectMembers runs the
 * three static setters, which can also be called alone; the article detail component does this
 * with a presenter it builds itself.
 */
package com.branodex.android.feature.articledetail;

import com.branodex.android.feature.articledetail_web.ArticleWebviewPresenter;
import com.branodex.android.feature.video.VideoPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArticleDetailActivity_MembersInjector implements MembersInjector<ArticleDetailActivity> {
  private final Provider<ArticleDetailPresenter> presenterProvider;

  private final Provider<ArticleWebviewPresenter> webPresenterProvider;

  private final Provider<VideoPresenter> videoPresenterProvider;

  public ArticleDetailActivity_MembersInjector(
      Provider<ArticleDetailPresenter> presenterProvider,
      Provider<ArticleWebviewPresenter> webPresenterProvider,
      Provider<VideoPresenter> videoPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.webPresenterProvider = webPresenterProvider;
    this.videoPresenterProvider = videoPresenterProvider;
  }

  public static MembersInjector<ArticleDetailActivity> create(
      Provider<ArticleDetailPresenter> presenterProvider,
      Provider<ArticleWebviewPresenter> webPresenterProvider,
      Provider<VideoPresenter> videoPresenterProvider) {
    return new ArticleDetailActivity_MembersInjector(presenterProvider, webPresenterProvider, videoPresenterProvider);
  }

  @Override
  public void injectMembers(ArticleDetailActivity instance) {
    // Only this provider is called here; the two below are stored unresolved.
    injectPresenter(instance, presenterProvider.get());
    injectWebPresenterProvider(instance, webPresenterProvider);
    injectVideoPresenterProvider(instance, videoPresenterProvider);
  }

  // Assigns the field directly, so ArticleDetailActivity.presenter must be visible to this
  // package; the annotation records which field is written.
  @InjectedFieldSignature("com.branodex.android.feature.articledetail.ArticleDetailActivity.presenter")
  public static void injectPresenter(ArticleDetailActivity instance,
      ArticleDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  // Any later get() on the stored provider is left to the activity; no presenter is made during
  // injection.
  @InjectedFieldSignature("com.branodex.android.feature.articledetail.ArticleDetailActivity.webPresenterProvider")
  public static void injectWebPresenterProvider(ArticleDetailActivity instance,
      Provider<ArticleWebviewPresenter> webPresenterProvider) {
    instance.webPresenterProvider = webPresenterProvider;
  }

  @InjectedFieldSignature("com.branodex.android.feature.articledetail.ArticleDetailActivity.videoPresenterProvider")
  public static void injectVideoPresenterProvider(ArticleDetailActivity instance,
      Provider<VideoPresenter> videoPresenterProvider) {
    instance.videoPresenterProvider = videoPresenterProvider;
  }
}
