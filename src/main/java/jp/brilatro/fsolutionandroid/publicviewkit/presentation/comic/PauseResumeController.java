package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import androidx.fragment.app.FragmentActivity;

import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActivityMessageHandler;

/**
 * Holds the activity's messages while it is hidden and delivers them once it is visible again.
 */
class PauseResumeController extends ActivityMessageHandler {
    PauseResumeController(FragmentActivity activity) {
        super(activity);
    }
}
