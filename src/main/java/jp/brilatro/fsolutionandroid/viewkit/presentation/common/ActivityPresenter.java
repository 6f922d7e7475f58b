/*
 * Presenter lifecycle plus an attach step that binds the presenter to an Activity.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.app.Activity;

public interface ActivityPresenter extends Presenter {
    void attach(Activity activity);
}
