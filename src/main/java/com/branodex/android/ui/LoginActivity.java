/*
 * Login screen offering Facebook, Twitter and mail sign-in. On start it loads the current user
 * account to label the Facebook button, and it switches a ViewFlipper between pages as loading,
 * failures and errors occur. Each login choice first combines two checks, existing points and
 * live-quiz rewards; if either is true or fails, the user must confirm a warning dialog before
 * login proceeds. Social logins try the existing account first and fall back to sign-up on error,
 * and success clears the article cache and restarts MainActivity in a fresh task.
 */
package com.branodex.android.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.branodex.android.R;
import com.branodex.android.activity.MainActivity;
import com.branodex.android.data.repository.UserDataRepository;
import com.branodex.android.domain.repository.ABTestingsRepository;
import com.branodex.android.domain.repository.ArticleRepository;
import com.branodex.android.domain.repository.LiveQuizRepository;
import com.branodex.android.domain.repository.LoginRepository;
import com.branodex.android.domain.repository.PointRepository;
import com.branodex.android.domain.repository.UserAccountRepository;
import com.branodex.android.entity.Balance;
import com.branodex.android.entity.SignInResponse;
import com.branodex.android.entity.UserAccount;
import com.branodex.android.extension.ContextExtensionKt;
import com.branodex.android.extension.RxExtensionKt;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.modules.webview.SimpleWebViewActivity;
import com.branodex.android.presentation.navigation.Navigator;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class LoginActivity extends BaseActivity implements FacebookCallback<LoginResult>, SupportDialogFragment.SupportDialogListener {
    /**
     * Read permissions requested by the Facebook login button.
     */
    public final static String[] READ_PERMISSIONS = new String[] {"email", "user_likes"};

    /**
     * Screen states that setViewState maps onto the flipper's three pages, several states sharing
     * one page.
     */
    private enum LoginViewState {
        IDLE,
        LOADING,
        LOADED_SUCCESSFULLY,
        LOADED_FAILED,
        ERROR,
    }

    @Inject
    UserDataRepository userDataRepository;

    @Inject
    LoginRepository loginRepository;

    @Inject
    ABTestingsRepository abTestingsRepository;

    @Inject
    Navigator navigator;

    @Inject
    UserAccountRepository userAccountRepository;

    @Inject
    PointRepository pointRepository;

    @Inject
    LiveQuizRepository liveQuizRepository;

    @Inject
    ArticleRepository articleRepository;

    ViewFlipper viewFlipper;

    TwitterLoginButton twitterLoginButton;

    LoginButton facebookLoginButton;

    TextView facebookLabel;

    /**
     * Receives Facebook results forwarded from onActivityResult and hands them to this activity's
     * onSuccess, onCancel and onError.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must come before loadUserAccount and the click handlers use the repositories.
        getApplicationComponent().inject(this);

        setHomeAsUpEnabled();

        viewFlipper = findViewById(R.id.view_flipper);
        twitterLoginButton = findViewById(R.id.btn_twitter);
        facebookLoginButton = findViewById(R.id.btn_facebook);
        facebookLabel = findViewById(R.id.btn_facebook_overlay);

        twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                Timber.d("Succeeded to loginWithMail with twitter account.");

                // The session's token and secret are passed to the backend for both login and the
                // sign-up fallback.
                String token = result.data.getAuthToken().token;
                String secret = result.data.getAuthToken().secret;
                // Tries login first and on any error signs up with the same credentials; either
                // success leads to the main screen, and a sign-up failure returns to the form
                // state.
                loginRepository.loginWithTwitter(token, secret)
                        .onErrorResumeNext(
                                loginRepository.signUpWithTwitter(token, secret))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSignInResponse, this::onSignInError);
            }

            private void onSignInResponse(SignInResponse signInResponse) {
                navigateToMainAfterLogin();
            }

            private void onSignInError(Throwable error) {
                LoginActivity.this.onSignUpFailed();
            }

            @Override
            public void failure(TwitterException exception) {
                // On a Twitter failure the user sees a toast, the view state is reset and the
                // exception goes to Crashlytics.
                String toastTwitterSigninFail = getResources().getString(R.string.toast_twitter_signin_fail);
                Toast.makeText(getApplicationContext(), toastTwitterSigninFail, Toast.LENGTH_SHORT).show();
                onSignUpFailed();
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        });

        // The callback manager must exist before onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.setReadPermissions(READ_PERMISSIONS);
        facebookLoginButton.registerCallback(callbackManager, this);

        // Shows the loading page until the account arrives; bindFacebookStatus or
        // onAccountLoadError then moves it on.
        setViewState(LoginViewState.LOADING);
        loadUserAccount();

        // The overlay views start the checks in startLogin; the SDK buttons themselves are clicked
        // only later, in performLogin.
        findViewById(R.id.btn_twitter_overlay).setOnClickListener(this::onTwitterClicked);
        findViewById(R.id.btn_facebook_overlay).setOnClickListener(this::onFacebookClicked);
        findViewById(R.id.mailLogin).setOnClickListener(this::onLoginClicked);
        findViewById(R.id.reloadButton).setOnClickListener(view -> onReloadClicked(view));
        findViewById(R.id.errorView)
                .setBackgroundColor(ContextExtensionKt.getColorCompat(this, R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDKs get the activity result so each can finish a login flow it started.
        twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel() {
        setViewState(LoginViewState.IDLE);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Backend login with the Facebook access token, falling back to sign-up with the same
        // token on error; results are handled on the main thread.
        setViewState(LoginViewState.LOADING);
        loginRepository.loginWithFacebook(loginResult.getAccessToken().getToken())
                .onErrorResumeNext(
                        loginRepository.signUpWithFacebook(loginResult.getAccessToken().getToken()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSucceeded, this::onLoginFailed);
    }

    @Override
    public void onError(FacebookException error) {
        String toastFacebookSigninFail = getResources().getString(R.string.toast_facebook_signin_fail);
        Toast.makeText(getApplicationContext(), toastFacebookSigninFail, Toast.LENGTH_SHORT).show();
        FirebaseCrashlytics.getInstance().recordException(error);
        Timber.d("Facebook logged in failed.");
    }

    /**
     * Logs out of the Facebook SDK only when it holds an unexpired token.
     */
    private void logOutFacebook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            LoginManager.getInstance().logOut();
        }
    }

    private enum LoginMethod {
        FACEBOOK,
        TWITTER,
        MAIL_LOGIN,
    }

    public void onTwitterClicked(View v) {
        Timber.d("Try to loginWithMail with Twitter account.");
        startLogin(LoginMethod.TWITTER);
    }

    public void onFacebookClicked(View v) {
        Timber.d("Try to loginWithMail with facebook account.");
        startLogin(LoginMethod.FACEBOOK);
    }

    public void onLoginClicked(View v) {
        startLogin(LoginMethod.MAIL_LOGIN);
    }

    /**
     * The progress dialog stays up while both checks run; onLoginChecked dismisses it and decides
     * whether the warning is needed.
     */
    private void startLogin(LoginMethod loginMethod) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();

        Observable<Boolean> hasPointsBalance = hasPointBalance();
        Observable<Boolean> hasLiveQuizRewards = hasLiveQuizRewards();
        RxExtensionKt.safeSubscribe(RxExtensionKt.pairZip(hasPointsBalance, hasLiveQuizRewards), pair -> onLoginChecked(progressDialog, loginMethod, pair));
    }

    @SuppressWarnings("unused")
    public void onUserTermClicked(View view) {
        Intent intent = new Intent(LoginActivity.this, SimpleWebViewActivity.class);
        String url = "https://news.example/about/terms";
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    public void onPrivacyPolicyClicked(View view) {
        Intent intent = new Intent(LoginActivity.this, SimpleWebViewActivity.class);
        String url = "https://news.example/about/privacypolicy";
        intent.putExtra("url", url);
        intent.putExtra("userId", (String) null);
        startActivity(intent);
    }

    /**
     * The positive button runs onConfirmListener; the negative one only closes the dialog, so no
     * login starts.
     */
    private void showWarningDialog(LoginMethod loginMethod, MaterialDialog.SingleButtonCallback onConfirmListener) {
        new MaterialDialog.Builder(this)
                .title("注意")
                .content("他のアカウントにログインをすると現在獲得済みの賞品、ポイントが引き継がれない可能性があります。")
                .positiveText("続ける")
                .negativeText("キャンセル")
                .onPositive(onConfirmListener)
                .show();
    }

    /**
     * showLoading runs on subscription; the account goes to bindFacebookStatus on the main thread,
     * and a failure shows the error page, from which onReloadClicked retries.
     */
    private void loadUserAccount() {
        userAccountRepository
                .getUserAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(this::bindFacebookStatus, this::onAccountLoadError);
    }

    /**
     * True when the balance is positive; an error also yields true, so a failed check leads to the
     * warning rather than a direct login.
     */
    private Observable<Boolean> hasPointBalance() {
        return pointRepository.loadBalance()
                .observeOn(AndroidSchedulers.mainThread())
                .map((Balance balance) -> (balance.getAmount() > 0))
                .onErrorReturn((Throwable error) -> true);
    }

    /**
     * Same pattern for live-quiz rewards: any rewards, or an error, count as true.
     */
    private Observable<Boolean> hasLiveQuizRewards() {
        return liveQuizRepository.fetchRewards(null)
                .observeOn(AndroidSchedulers.mainThread())
                .map(quizRewards -> {
                    return quizRewards.getRewards().size() > 0;
                })
                .onErrorReturn((Throwable error) -> true);
    }

    private void setViewState(LoginViewState viewState) {
        // Ignored once the activity is finishing, so callbacks arriving after finish() do not
        // touch the views.
        if (isFinishing()) {
            return;
        }

        switch (viewState) {
            case IDLE:
            case LOADED_FAILED:
                viewFlipper.setDisplayedChild(0);
                break;
            case LOADING:
            case LOADED_SUCCESSFULLY:
                viewFlipper.setDisplayedChild(1);
                break;
            case ERROR:
                viewFlipper.setDisplayedChild(2);
                break;
        }
    }

    private void showLoading() {
        setViewState(LoginViewState.LOADING);
    }

    /**
     * Without a linked Facebook account, any leftover SDK session is logged out and the button
     * stays enabled; with one, the label says so and the button is disabled.
     */
    private void bindFacebookStatus(UserAccount userAccount) {
        setViewState(LoginViewState.IDLE);

        if (userAccount.getFacebookAccount() == null) {
            logOutFacebook();
        }

        facebookLabel.setEnabled(userAccount.getFacebookAccount() == null);

        String label = userAccount.getFacebookAccount() != null ? "Facebookログイン済み" : "Facebookで登録／ログイン";
        facebookLabel.setText(label);
    }

    /**
     * The pair is (hasPointBalance, hasLiveQuizRewards); only (false, false) logs in directly.
     * E.g. (false, true) means rewards exist, so the warning is shown first. Returns Unit for the
     * Kotlin callback.
     */
    private Unit onLoginChecked(ProgressDialog progressDialog, LoginMethod loginMethod, Pair<Boolean, Boolean> pair) {
        progressDialog.dismiss();
        if (!pair.getFirst() && !pair.getSecond()) {
            performLogin(loginMethod);
        } else {
            showWarningDialog(loginMethod, (dialog, which) -> onWarningConfirmed(loginMethod, dialog, which));
        }
        return Unit.INSTANCE;
    }

    private void onAccountLoadError(Throwable error) {
        setViewState(LoginViewState.ERROR);
    }

    private void onWarningConfirmed(LoginMethod loginMethod, MaterialDialog dialog, DialogAction which) {
        performLogin(loginMethod);
    }

    private void onLoginSucceeded(SignInResponse signInResponse) {
        navigateToMainAfterLogin();
    }

    private void onLoginFailed(Throwable error) {
        onSignUpFailed();
    }

    /**
     * Clears the article cache before starting MainActivity in a new, cleared task with an extra
     * marking the restart as coming from login; finish() then ends this activity.
     */
    private void navigateToMainAfterLogin() {
        articleRepository.clearCache();
        Intent intent = MainActivity.getCallingIntent(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("intent_key_restart_from_login", true);
        startActivity(intent);
        finish();
    }

    /**
     * Returns to the form page and clears the active Twitter session so the next Twitter attempt
     * starts over.
     */
    private void onSignUpFailed() {
        Timber.i("Failed to sign up.");
        setViewState(LoginViewState.LOADED_FAILED);
        TwitterCore.getInstance().getSessionManager().clearActiveSession();
    }

    /**
     * Social logins click the SDK buttons to start their flows; Twitter shows the loading page
     * first, while Facebook sets it in onSuccess. Mail login opens a separate screen.
     */
    private void performLogin(LoginMethod loginMethod) {
        switch (loginMethod) {
            case FACEBOOK:
                if (facebookLoginButton != null) {
                    facebookLoginButton.performClick();
                }
                break;
            case TWITTER:
                setViewState(LoginViewState.LOADING);
                if (twitterLoginButton != null) {
                    twitterLoginButton.performClick();
                }
                break;
            case MAIL_LOGIN:
                navigator.navigateToMailLogin(this);
                break;
        }
    }

    @SuppressWarnings("unused")
    public void onHelpClicked(View view) {
        navigator.navigateToHelpDialog(this);
    }

    @Override
    public void onClickSupportDialogMailButton() {
        // ACTION_SENDTO with a mailto URI offers only mail apps, with the support address and
        // subject prefilled.
        Uri uri = Uri.parse("mailto:" + getString(R.string.support_mail_address));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_mail_subject));
        startActivity(intent);
    }

    /**
     * Retries the account load after an error.
     */
    private void onReloadClicked(View view) {
        loadUserAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
