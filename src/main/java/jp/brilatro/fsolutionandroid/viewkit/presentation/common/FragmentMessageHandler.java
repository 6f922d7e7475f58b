/*
 * Queues fragment add and remove requests and runs them through the FragmentManager that the host
 * fragment belongs to, looking up container views inside a given ViewGroup. Requests use the same
 * encoding as ActivityMessageHandler: what 32 adds and 16 removes, obj is the fragment, arg1 the
 * container id and arg2 the hide flag. Both targets are held weakly. Once either is gone, or the
 * fragment has no manager, all pending messages are dropped.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class FragmentMessageHandler extends PauseHandler {
    private WeakReference<Fragment> fragmentRef;
    /**
     * View ids from arg1 are looked up within this group rather than in the whole activity.
     */
    private WeakReference<ViewGroup> groupRef;


    public FragmentMessageHandler(Fragment fragment, ViewGroup targetGroupView) {
        this.setTargets(fragment, targetGroupView);
    }

    private void setTargets(Fragment fragment, ViewGroup group) {
        if (this.fragmentRef != null) {
            this.fragmentRef.clear();
        }

        if (this.groupRef != null) {
            this.groupRef.clear();
        }

        this.fragmentRef = new WeakReference<>(fragment);
        this.groupRef = new WeakReference<>(group);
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
        if (this.fragmentRef == null || this.groupRef == null) {
            this.removeCallbacksAndMessages(null);
            return;
        }

        Fragment fragment = this.fragmentRef.get();
        // getFragmentManager returns null while the host fragment isn't attached, so nothing could
        // be committed then.
        if (fragment != null && fragment.getFragmentManager() != null) {
            if (this.groupRef != null && this.groupRef.get() != null) {
                switch(msg.what) {
                    case 16:
                        if (msg.obj instanceof Fragment) {
                            fragment.getFragmentManager().beginTransaction().remove((Fragment)msg.obj).commit();
                            if (msg.arg2 > 0) {
                                // Hidden after the removal has been committed, and only when
                                // hideRequired was set.
                                this.groupRef.get().findViewById(msg.arg1).setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 32:
                        if (msg.obj instanceof Fragment) {
                            // The tag is the added fragment's simple class name; for example, a
                            // ComicPlayerFragment is tagged "ComicPlayerFragment".
                            fragment.getFragmentManager().beginTransaction().add(msg.arg1, (Fragment)msg.obj, ((Fragment)msg.obj).getClass().getSimpleName()).commit();
                            this.groupRef.get().findViewById(msg.arg1).setVisibility(View.VISIBLE);
                        }
                    default:
                        break;
                }

                return;
            }
        }

        // Reached when the fragment, its manager or the group is gone.
        this.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean storeMessage(Message message) {
        return true;
    }
}
