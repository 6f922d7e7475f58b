/*
 * Activity that hosts a ChannelMenuWebViewFragment for a URL taken from the intent, and acts as
 * that fragment's listener. It shows or hides the action bar, copies the page title into the
 * activity title, and asks the injected MorningUseCase to update the horoscope. The back button
 * first lets the fragment go back inside its web view, and leaves the activity only when the
 * fragment is missing or reports nothing to go back to. The URL and user id are kept in saved
 * state and written back into the intent on restore.
 */
package com.branodex.android.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.branodex.android.R;
import com.branodex.android.domain.usecase.MorningUseCase;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.modules.DaggerBaseActivityComponent;

import javax.inject.Inject;

public class ChannelMenuWebViewActivity extends BaseActivity implements ChannelMenuWebViewFragment.ChannelMenuWebViewListener {

    public static final String INTENT_KEY_USER_ID = "userId";
    public static final String INTENT_KEY_URL = "url";
    public static final String INTENT_KEY_PLACEMENT = "placement";
    public static final String INTENT_KEY_LOCATION = "location";

    private String url;
    private String userId;

    @Inject
    public MorningUseCase morningUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, which is why this comes
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag("webView");
                if (!(fragment instanceof ChannelMenuWebViewFragment)
                        || !((ChannelMenuWebViewFragment) fragment).goBackWebView()) {
                    // Turning this callback off before dispatching again hands the press to the
                    // next handler or the default finish; left on, the dispatcher would call this
                    // same callback again.
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });
        // Injection fills morningUseCase, which onPutFortuneProfile needs, before the fragment
        // transaction below is committed.
        DaggerBaseActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);
        setContentView(R.layout.activity_channel_menu_web);

        setHomeAsUpEnabled();

        url = getIntent().getStringExtra(INTENT_KEY_URL);
        userId = getIntent().getStringExtra(INTENT_KEY_USER_ID);

        // The "webView" tag must match the lookup in the back callback. On recreation the restored
        // fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ChannelMenuWebViewFragment.newInstance(url), "webView")
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes directly with RESULT_CANCELED and does not go through the back callback, so
        // it closes even when the web view has history.
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the hosted fragment through the listener interface.
     */
    @Override
    public void showActionBar() {
        getSupportActionBar().show();
    }

    @Override
    public void hideActionBar() {
        getSupportActionBar().hide();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, so this updates the intent for later reads;
        // the url and userId fields were already set in onCreate.
        getIntent().putExtra(INTENT_KEY_URL, savedInstanceState.getString(INTENT_KEY_URL));
        getIntent().putExtra(INTENT_KEY_USER_ID, savedInstanceState.getString(INTENT_KEY_USER_ID));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(INTENT_KEY_URL, url);
        outState.putString(INTENT_KEY_USER_ID, userId);
    }

    @Override
    public void onReceivedTitle(String title) {
        setTitle(title);
    }

    @Override
    public void onBackRequested() {
        // Goes through the dispatcher so the back callback above runs, letting the web view take
        // its own back step first.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * 星占いの情報を更新する
     */
    @Override
    public void onPutFortuneProfile() {
        morningUseCase.updateHoroscope();
    }
}
