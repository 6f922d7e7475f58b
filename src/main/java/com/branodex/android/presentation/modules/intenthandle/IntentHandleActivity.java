/*
 * Receives VIEW intents, hands the URI and its extras to IntentHandlePresenter, then acts as that
 * presenter's view, routing to article, topic, channel, category, web or help screens and closing
 * itself. onCreate must inject before anything else, because the presenter and navigators are
 * injected fields; it then wires the presenter to this view, dispatches the intent, and only then
 * calls onAttachView. The stored auth token and user id are read only for VIEW intents and decide
 * whether an article opens natively or as a plain web page.
 */
package com.branodex.android.presentation.modules.intenthandle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.branodex.android.domain.repository.CredentialRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.entity.Article;
import com.branodex.android.entity.SwipeTransitionType;
import com.branodex.android.entity.log.Location;
import com.branodex.android.extension.BundleExtensionKt;
import com.branodex.android.presentation.internal.di.modules.ActivityModule;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.modules.DaggerBaseActivityComponent;
import com.branodex.android.presentation.navigation.ArticleNavigator;
import com.branodex.android.presentation.navigation.Navigator;
import com.branodex.android.util.PrefUtil;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Handles deep links: opens the linked article, or falls back to a simple web view when no auth token is stored.
 */
public class IntentHandleActivity extends BaseActivity implements IntentHandleView {
    /**
     * Extra key for the location string; the placement extra uses the literal "placement_key",
     * which getCallingIntent and onCreate must keep spelled the same.
     */
    public static final String ARG_LOCATION_KEY = "location_key";
    @Inject
    Navigator navigator;
    @Inject
    ArticleNavigator articleNavigator;
    @Inject
    IntentHandlePresenter intentHandlePresenter;
    @Inject
    CredentialRepository credentialRepository;
    @Inject
    KinesisRepository kinesisRepository;

    /**
     * Stays null unless onCreate saw a VIEW intent; a null token makes openArticle fall back to
     * the web page.
     */
    private String authToken;
    private String userId;

    public static Intent getCallingIntent(Context context, String data, String locationKey, int position) {
        Intent intent = new Intent(context, IntentHandleActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(data));
        intent.putExtra(ARG_LOCATION_KEY, locationKey);
        intent.putExtra("placement_key", position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerBaseActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

        intentHandlePresenter.setView(this);

        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            authToken = PrefUtil.getString(this, "auth_token", null);
            userId = PrefUtil.getString(this, "id", null);

            Uri uri = getIntent().getData();
            String locationKey = getIntent().getStringExtra(ARG_LOCATION_KEY);
            // Defaults to 0 when the extra is missing.
            int placementKey = getIntent().getIntExtra("placement_key", 0);
            Timber.i("Trying to open a page via a deep link [%s].", uri);
            intentHandlePresenter.handleIntent(uri, locationKey, placementKey);
        }

        // Called after handleIntent, and also for non-VIEW intents, in which case nothing was
        // dispatched.
        intentHandlePresenter.onAttachView();
    }

    @Override
    public void navigateToTopicArticle() {
        navigator.navigateToTopicArticle(this);
        // Each navigation finishes this activity, so pressing back does not return to it.
        finish();
    }

    @Override
    public void navigateToArticle(Article article, String locationKey, int placementKey) {
        openArticle(article, locationKey, placementKey);
    }

    @Override
    public void navigateToWebViewContents(String url, String title, int placementKey) {
        navigator.navigateToWebViewContents(this, url, userId, title, placementKey);
        finish();
    }

    @Override
    public void navigateToSimpleWebView(@NonNull String url) {
        navigator.navigateToSimpleWebView(this, url);
        finish();
    }

    @Override
    public void navigateToChannelArticle(String channelId, Location location) {
        navigator.navigateToChannelArticle(this, channelId, SwipeTransitionType.InAppRouting, location);
        finish();
    }

    @Override
    public void navigateToCategoryArticle(long categoryId, Location location) {
        navigator.navigateToCategoryArticle(this, categoryId, SwipeTransitionType.InAppRouting, location);
        finish();
    }

    public Context context() {
        return getApplicationContext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onAttachView call in onCreate.
        intentHandlePresenter.onDetachView();
    }

    private void openArticle(Article article, String shareCode, int placementKey) {
        if (hasAuthToken()) {
            Location location = BundleExtensionKt.getSource(getIntent());
            // Falls back to DeepLink when the intent carries no source.
            location = location != null ? location : Location.DeepLink;
            // A source query parameter on the URI overrides both; for a URI ending in ?source=push
            // this yields new Location("push", ""), otherwise the location from the line above is
            // used.
            Location intentLocation = getIntent().getData() != null && getIntent().getData().getQueryParameter("source") != null ? new Location(getIntent().getData().getQueryParameter("source"), "") : location;
            // Both location arguments get the same value; only the article id and the placement
            // come from the deep link.
            articleNavigator.navigateToArticle(null, article.getId(), intentLocation, intentLocation, placementKey, null, null, null, null, null, null);
            finish();
        } else {
            openWebPage(article.getUrl());
        }
    }

    private boolean hasAuthToken() {
        // An empty stored token counts as signed out, the same as null.
        return authToken != null && !authToken.isEmpty();
    }

    private void openWebPage(String url) {
        navigator.navigateToSimpleWebView(this, url);
        finish();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(context(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToContactZendesk() {
        navigator.navigateToHelpDialog(this);
        finish();
    }

    @Override
    public void viewArticleFetchError(String shareCode) {
        // Skips the toast and finish when the activity is already closing, for example after a
        // navigation method has finished it.
        if (!isFinishing()) {
            Timber.e("Failed to display the article with the given share code [%s].", shareCode);
            Toast.makeText(this, "記事の表示に失敗しました", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
