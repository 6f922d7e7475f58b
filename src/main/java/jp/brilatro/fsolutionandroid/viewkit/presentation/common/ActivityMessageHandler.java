/*
 * Adds and removes fragments in a FragmentActivity through queued Messages, building on
 * PauseHandler so requests can be held while paused. The static factories encode a request: what
 * 32 adds and what 16 removes, obj holds the fragment, arg1 the container view id and arg2 the
 * hide flag. processMessage decodes these against the activity, which is held weakly. If the
 * activity has been collected, every pending callback and message is dropped instead.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public class ActivityMessageHandler extends PauseHandler {
    /**
     * Weak so that queued messages don't keep a finished activity alive.
     */
    private WeakReference<FragmentActivity> activityRef;

    public ActivityMessageHandler(FragmentActivity activity) {
        this.setActivity(activity);
    }

    private void setActivity(FragmentActivity activity) {
        if (this.activityRef != null) {
            this.activityRef.clear();
        }

        this.activityRef = new WeakReference<>(activity);
    }

    public static Message createMessageForAddFragment(@NonNull Fragment f, int id) {
        Message msg = new Message();
        msg.what = 32;
        msg.obj = f;
        msg.arg1 = id;
        return msg;
    }

    public static Message createMessageForRemoveFragment(@NonNull Fragment f, int id, boolean hideRequired) {
        Message msg = new Message();
        msg.what = 16;
        msg.obj = f;
        msg.arg1 = id;
        msg.arg2 = hideRequired ? 1 : 0;
        return msg;
    }

    @Override
    protected void processMessage(Message msg) {
        if (this.activityRef == null) {
            this.removeCallbacksAndMessages(null);
        } else {
            FragmentActivity activity = this.activityRef.get();
            if (activity != null && activity.getSupportFragmentManager() != null) {
                switch(msg.what) {
                    case 16:
                        if (msg.obj instanceof Fragment) {
                            activity.getSupportFragmentManager().beginTransaction().remove((Fragment)msg.obj).commit();
                            // Only when hideRequired was true is the container view set GONE,
                            // after the removal has been committed.
                            if (msg.arg2 > 0) {
                                activity.findViewById(msg.arg1).setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 32:
                        if (msg.obj instanceof Fragment) {
                            // The fragment's simple class name becomes its tag, and the container
                            // is made visible so that the added fragment shows.
                            activity.getSupportFragmentManager().beginTransaction().add(msg.arg1, (Fragment)msg.obj, ((Fragment)msg.obj).getClass().getSimpleName()).commit();
                            activity.findViewById(msg.arg1).setVisibility(View.VISIBLE);
                        }
                    default:
                        break;
                }
            } else {
                this.removeCallbacksAndMessages(null);
            }

        }
    }

    @Override
    protected boolean storeMessage(Message message) {
        return true;
    }
}
