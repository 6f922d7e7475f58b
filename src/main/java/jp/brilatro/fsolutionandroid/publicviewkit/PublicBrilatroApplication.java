/*
 * Application entry point that builds the dependency graph, injects its own subscription manager,
 * and then watches activities and desktop-mode broadcasts. A lifecycle tracker records the resumed
 * activity; whenever Dex mode is entered, whether announced by broadcast or detected on resume,
 * exitForDexMode shows a toast and finishes the visible activities, or defers that until the next
 * resume if nothing is visible. On each resume it also warns once when touch exploration is on.
 * The three boolean flags are shared by the tracker and the receiver, so each warning fires once
 * per episode.
 */
package jp.brilatro.fsolutionandroid.publicviewkit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.IBrilatroApplication;
import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ViewTemplateActivity;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ViewTemplateActivityPresenter;
import jp.brilatro.fsolutionandroid.viewkit.BrilatroApplication;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.component.AbstractSubscriptionManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.ConfirmAlertDialog;

public class PublicBrilatroApplication extends BrilatroApplication implements IBrilatroApplication {

    // Dexモード開始のブロードキャスト
    private static final String[] enterDexActions = {"android.app.action.ENTER_KNOX_DESKTOP_MODE",
            "com.samsung.android.desktopmode.action.ENTER_DESKTOP_MODE"};
    // Dexモード終了のブロードキャスト
    private static final String[] exitDexActions = {"android.app.action.EXIT_KNOX_DESKTOP_MODE",
            "com.samsung.android.desktopmode.action.EXIT_DESKTOP_MODE"};

    /**
     * Filled in during createComponent; until then it stays null, which is why onTerminate checks
     * it.
     */
    @Inject
    AbstractSubscriptionManager abstractSubscriptionManager = null;

    /**
     * Set in createComponent and returned by getBrilatroComponent; it is null before onCreate
     * runs.
     */
    protected PublicBrilatroComponent brilatroComponent;

    private ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker();
    private DexModeReceiver dexModeReceiver = null;
    /**
     * Weak so a finished activity can still be collected; it is null from one activity's pause
     * until the next resume.
     */
    private WeakReference<Activity> currentActivity = null;
    /**
     * Stays true after the Dex exit has run until an exit broadcast clears it, so repeated resumes
     * in Dex mode do not toast again.
     */
    private boolean dexWarningShown = false;
    /**
     * True when Dex mode was entered while no usable activity was resumed; the next
     * onActivityResumed retries the exit.
     */
    private boolean pendingDexExit = false;
    /**
     * Reset when touch exploration is found off on a resume, so turning it back on shows the
     * dialog again.
     */
    private boolean accessibilityWarningShown = false;

    private void showAccessibilityWarning() {
        try {
            if (!accessibilityWarningShown) {
                WeakReference<Activity> activityRef = currentActivity;
                if (activityRef != null && activityRef.get() != null && !currentActivity.get().isFinishing()) {
                    // The flag is set before the dialog is built, so later resumes do not stack a
                    // second dialog even if showing this one fails.
                    accessibilityWarningShown = true;
                    ConfirmAlertDialog.createWithFeedbackOption(currentActivity.get(),
                            getString(R.string.brilatro___error_accessibility_enter), null, null,
                            new ConfirmAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(ConfirmAlertDialog dialog, boolean result) {
                            // nop
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.getInstance().error(ViewTemplateActivity.class.getSimpleName(), e);
        }
    }

    // 表示中のActivityがなければ次のonResumeまで保留する
    private void exitForDexMode() {
        try {
            // Cleared first so a retry that succeeds, or finds the warning already shown, leaves
            // nothing queued.
            pendingDexExit = false;
            if (!dexWarningShown) {
                WeakReference<Activity> activityRef = currentActivity;
                if (activityRef != null && activityRef.get() != null && !currentActivity.get().isFinishing()) {
                    dexWarningShown = true;
                    Toast.makeText(currentActivity.get(), R.string.brilatro___error_dex_enter, Toast.LENGTH_LONG).show();
                    // finishAffinity, available from this API level, also closes the activities
                    // beneath this one in the task; older devices close only the current one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        currentActivity.get().finishAffinity();
                    } else {
                        currentActivity.get().finish();
                    }
                } else {
                    // Example: the entry broadcast arrives between one activity's pause and the
                    // next one's resume, currentActivity is null, so the exit waits for
                    // onActivityResumed.
                    pendingDexExit = true;
                }
            }
        } catch (Exception e) {
            Logger.getInstance().error(ViewTemplateActivity.class.getSimpleName(), e);
        }
    }

    protected void createComponent() {
        brilatroComponent = new PublicBrilatroComponent(this);

        // Injection has to happen after the graph exists, and it fills abstractSubscriptionManager
        // through the graph's inject method.
        brilatroComponent.getAppComponent().inject(this);
    }

    @Override
    public BrilatroComponent getBrilatroComponent() {
        return this.brilatroComponent;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity callback, so the tracker and receiver always find
        // brilatroComponent built.
        createComponent();
        // From here on every activity's resume and pause updates currentActivity and runs the Dex
        // and accessibility checks.
        registerActivityLifecycleCallbacks(lifecycleTracker);
        if (dexModeReceiver != null) {
            try {
                unregisterReceiver(dexModeReceiver);
            } catch (Exception e) {
                Logger.getInstance().error(ViewTemplateActivityPresenter.class.getSimpleName(), e);
            }
        }
        dexModeReceiver = new DexModeReceiver();
        IntentFilter filter = new IntentFilter();
        for (String enterAction : enterDexActions) {
            filter.addAction(enterAction);
        }
        for (String exitAction : exitDexActions) {
            filter.addAction(exitAction);
        }
        // One receiver handles both entry and exit actions, and it tells them apart in onReceive.
        registerReceiver(dexModeReceiver, filter);
    }

    @Override
    public void onTerminate() {
        // The guard covers the case where injection never ran, leaving the field at its null
        // initializer.
        if (abstractSubscriptionManager != null) {
            abstractSubscriptionManager.destroy();
        }

        unregisterActivityLifecycleCallbacks(lifecycleTracker);
        super.onTerminate();
    }

    private class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // nop
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // nop
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Recorded before the checks below, because exitForDexMode and
            // showAccessibilityWarning act only on the stored activity.
            currentActivity = new WeakReference<>(activity);

            // A deferred exit runs even if the check below would now report Dex as off; only an
            // exit broadcast cancels it.
            if (pendingDexExit) {
                // Dex終了が保留されていたらそのまま実行
                exitForDexMode();
            } else {
                if (ScreenUtil.isDexEnabled(activity)) {
                    exitForDexMode();
                }
            }

            try {
                AccessibilityManager am = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
                // The warning appears only when accessibility is on and touch exploration is also
                // on; otherwise the flag is re-armed.
                if (am != null && am.isEnabled() && am.isTouchExplorationEnabled()) {
                    showAccessibilityWarning();
                } else {
                    accessibilityWarningShown = false;
                }
            } catch (Exception e) {
                Logger.getInstance().error(PublicBrilatroApplication.class.getSimpleName(), e);
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Clearing this makes a Dex broadcast that arrives before the next resume defer
            // instead of acting on a paused activity.
            currentActivity = null;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // nop
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            // nop
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // nop
        }
    }

    private class DexModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ブロードキャストを受け取る
            String action = intent.getAction();
            Logger.getInstance().debug("DexBroadCastReceiver: " + action);
            // A broadcast with no action is logged and then ignored.
            if (action != null) {
                // Dexモードでは利用できないように表示する
                for (String enterAction : enterDexActions) {
                    // An entry action triggers the exit at once, or queues it if no activity is
                    // visible.
                    if (action.equals(enterAction)) {
                        exitForDexMode();
                        return;
                    }
                }
                for (String exitAction : exitDexActions) {
                    if (action.equals(exitAction)) {
                        // 警告を表示していたら復帰したことを反映させる
                        dexWarningShown = false;
                        // A deferred exit is also dropped, so leaving Dex mode before the next
                        // resume never closes the app.
                        pendingDexExit = false;
                        return;
                    }
                }
            }

        }
    }
}
