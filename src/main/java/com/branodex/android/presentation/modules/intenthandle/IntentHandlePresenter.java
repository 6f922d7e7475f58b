/*
 * Maps an incoming URI, plus an optional source frame id and card position, to a single navigation
 * action. handleIntent wraps the URI in IntentHandleData and logs an in-app routing event when a
 * source frame is given. It then tests the intent kinds in a fixed order, and the first match
 * wins; unmatched URIs are logged and sent to the topic article screen. Most destinations are
 * reached at once through the view or the navigators, but article links first fetch the article by
 * share code, with that subscription held in autoUnsubscribable. setView must be called before
 * handleIntent, and onAttachView/onDetachView bracket the subscription lifecycle.
 */
package com.branodex.android.presentation.modules.intenthandle;

import android.net.Uri;

import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.entity.Article;
import com.branodex.android.entity.log.Location;
import com.branodex.android.extension.AutoUnsubscribableImpl;
import com.branodex.android.presentation.model.IntentHandleData;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.navigation.ShareNavigator;
import com.branodex.android.presentation.presenter.Presenter;
import com.branodex.client.schema.log.ClickDeepLink;
import com.branodex.client.schema.log.ClickInAppRouting;

import javax.inject.Inject;

import timber.log.Timber;

public class IntentHandlePresenter implements Presenter {
    private final ArticleRepository articleRepository;
    private final BranodexLogRepository logRepository;
    private final KinesisRepository kinesisRepository;
    private final ActivityScopedNavigator navigator;
    private final ShareNavigator shareNavigator;
    /**
     * Holds the article-fetch subscriptions; they are started and stopped together with the view
     * in onAttachView and onDetachView.
     */
    private AutoUnsubscribableImpl autoUnsubscribable = new AutoUnsubscribableImpl();

    /**
     * Assigned by setView and used without a null check, so it must be set before handleIntent
     * runs or any fetch callback fires.
     */
    private IntentHandleView view;

    @Inject
    IntentHandlePresenter(
            ArticleRepository articleRepository,
            BranodexLogRepository logRepository,
            ActivityScopedNavigator navigator,
            KinesisRepository kinesisRepository,
            ShareNavigator shareNavigator
    ) {
        this.articleRepository = articleRepository;
        this.logRepository = logRepository;
        this.navigator = navigator;
        this.kinesisRepository = kinesisRepository;
        this.shareNavigator = shareNavigator;
    }

    private void openArticle(String sourceFrameId, int cardPosition, Article article) {
        view.navigateToArticle(article, sourceFrameId, cardPosition);
    }

    /**
     * Logs the failure, then lets the view report it using the share code that could not be
     * resolved.
     */
    private void showArticleError(String shareCode, Throwable throwable) {
        Timber.e(throwable, throwable.getLocalizedMessage());
        view.viewArticleFetchError(shareCode);
    }

    /**
     * Fetches the article asynchronously. On success it opens the article with the given frame id
     * and position; on error it reports the share code. The returned subscription is registered so
     * that it follows the attach/detach lifecycle.
     */
    private void loadArticleByShareCode(String shareCode, String sourceFrameId, int cardPosition) {
        autoUnsubscribable.add(
                articleRepository.articleByShareCode(shareCode).subscribe(
                    (Article article) -> {
                        openArticle(sourceFrameId, cardPosition, article);
                    },
                    (Throwable throwable) -> {
                        showArticleError(shareCode, throwable);
                    }
                )
        );
    }

    void handleIntent(Uri rawUri, String sourceFrameId, int cardPosition) {
        IntentHandleData uri = new IntentHandleData(rawUri);

        // Routing is logged only for in-app taps, which are recognised by a non-null source frame
        // id; the location is built with an empty second field.
        if (sourceFrameId != null) {
            kinesisRepository.add(new ClickInAppRouting(
                new Location(sourceFrameId, "").convertToLogLocation(),
                rawUri.toString()
            ));
        }

        // The checks run in this order and the first true one wins, so a URI that matches several
        // kinds is handled by the earliest branch.
        if (uri.isWebAppIntent()) {
            view.navigateToWebViewContents(uri.buildWebAppUrl(), sourceFrameId, cardPosition);
        } else if (uri.isSupportContactIntent()) {
            view.navigateToContactZendesk();
        } else if (uri.isTabPrefIntent()) {
            navigator.navigateToChannelEdit(navigator.getSource());
        } else if (uri.isChannelDetailIntent()) {
            // A source frame yields a Location built from it; with no frame, Location.List is used
            // instead. The same choice recurs in the later branches that need a location.
            Location location = (sourceFrameId != null) ? new Location(sourceFrameId, "") : Location.List;
            navigator.navigateToChannelDetail("channel:" + uri.getChannelDetailId(), location);
        } else if (uri.isCategoryDetailIntent()) {
            Location location = (sourceFrameId != null) ? new Location(sourceFrameId, "") : Location.List;
            navigator.navigateToChannelDetail("category:" + uri.getCategoryDetailId(), location);
        } else if (uri.isTabIntent()) {
            Location location = (sourceFrameId != null) ? new Location(sourceFrameId, "") : Location.List;

            // -1 means the tab URI carries no channel id. A value of 42 navigates to "channel:42",
            // while -1 falls back to the numeric category id.
            long buildTabChannelId = uri.buildTabChannelId();

            if (buildTabChannelId != -1)
                view.navigateToChannelArticle("channel:" + buildTabChannelId, location);
            else
                view.navigateToCategoryArticle(uri.buildTabCategoryId(), location);
        } else if (uri.isMainIntent() || uri.isNonArticleIntent()) {
            view.navigateToTopicArticle();
        } else if (uri.isArticleIntent()) {
            // The frame id passed on is the URI's transition source, not the caller's
            // sourceFrameId. The deep-link click is logged right away, before the fetch completes.
            loadArticleByShareCode(uri.buildArticleShareCode(), uri.getTransitionSource(), cardPosition);
            kinesisRepository.add(new ClickDeepLink(uri.getUri().toString(), uri.getTransitionSource()));
        } else if (uri.isSimpleWebView()) {
            view.navigateToSimpleWebView(uri.getUri().toString());
        } else if (uri.isWebViewIntent()) {
            // These branches close this screen after starting the next destination; branches
            // without finish leave it open here.
            navigator.navigateToWebView(uri.getWebViewIntentUrl(), navigator.getSource());
            view.finish();
        } else if (uri.isLoginIntent()) {
            navigator.navigateToSignUp();
            view.finish();
        } else if (uri.isExternalBrowserIntent()) {
            navigator.navigateToExternalBrowser(uri.getExternalBrowserIntentUrl(), null);
            view.finish();
        } else if (uri.isCopyIntent()) {
            // Copies the text, confirms with a fixed toast message and closes the screen without
            // navigating anywhere.
            shareNavigator.shareToClipboard(uri.getCopyText());
            view.showToast("コピーしました");
            view.finish();
        } else if (uri.isCouponIntent() && uri.getCouponId() != null) {
            navigator.navigateToCouponDetail(uri.getCouponId(), navigator.getSource());
        } else if (uri.isBrandIntent() && uri.getBrandId() != null) {
            navigator.navigateToBrandDetail(uri.getBrandId(), navigator.getSource());
        } else if (uri.isAuthWebViewIntent()) {
            navigator.navigateToAuthWebView(uri.getWebViewIntentUrl());
        } else if (uri.isChannelNavigationIntent()) {
            navigator.navigateToChannelNavigation();
        } else if (uri.isCouponSpecialPage() && uri.getSpecialPageId() != null) {
            navigator.navigateToCouponSpecialPage(uri.getSpecialPageId(), navigator.getSource());
        } else if (uri.isRewardsIntent()) {
            navigator.navigateToRewardList();
            view.finish();
        } else if (uri.isCouponBottomTabTopIntent()) {
            navigator.navigateToCouponBottomTabTop(sourceFrameId);
        } else if (uri.isFortuneBottomTabTopIntent()) {
            navigator.navigateToFortuneBottomTabTop(sourceFrameId);
        } else if (uri.isDemographicSettings()) {
            Location location = (sourceFrameId != null) ? new Location(sourceFrameId, "") : Location.List;
            navigator.navigateToDemographicSettings(location);
        } else if (uri.isMorningIntent()) {
            Location location = (sourceFrameId != null) ? new Location(sourceFrameId, "") : Location.List;
            navigator.navigateByActionView(uri.getUri(), location, location);
        } else if (uri.isAreaSettings()) {
            navigator.navigateToAreaSetting();
        } else {
            // Unrecognised URIs are logged with an exception so a stack trace is recorded, and
            // they still land on the topic article screen.
            Timber.e(new IllegalArgumentException("Failed to handle a deep link."), "Failed to handle the given Deep Link URL [%s].", uri);

            view.navigateToTopicArticle();
        }
    }

    public void setView(IntentHandleView view) {
        this.view = view;
    }

    @Override
    public void onAttachView() {
        autoUnsubscribable.startSubscribing();
    }

    @Override
    public void onDetachView() {
        autoUnsubscribable.stopSubscribing();
    }
}
