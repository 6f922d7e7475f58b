/*
 * Reacts to the dismiss guide's three events by undoing what the guide setup did to the fragment
 * and then deciding how the screen ends. Each handler first does the same cleanup when a fragment
 * was given: it detaches the save-button layout listener, tells the fragment the guide is gone and
 * reapplies the status bar colour. The left button then ends the flow. The right button removes
 * the guide, restores the saved orientation and starts a save. A touch removes the guide and ends
 * the flow only when causeEnd is true.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.GuideView;

class GuideEventHandler implements GuideView.EventListener {

    final GuideShowAction owner;
    /**
     * Held weakly so that this listener, which the guide view keeps, does not keep the container
     * alive; each use checks it for null first.
     */
    final WeakReference containerRef;

    GuideEventHandler(GuideShowAction owner, WeakReference containerRef) {
        this.owner = owner;
        this.containerRef = containerRef;
    }

    @Override
    public void onLeftButtonClicked(GuideView view) {
        if (owner.fragment != null) {
            owner.fragment.removeSaveButtonOnLayoutChangeListener(owner.scrollLayoutChangeListener);
            owner.fragment.onShowDismissGudieView(false);
            owner.activity.setStatusBarColor(owner.fragment, owner.activity.isWhiteUiEnabled());
        }

        if (owner.endListener != null) {
            owner.endListener.actionEnd();
        } else {
            // With no end listener, finish() runs the activity's exit logic again, but the dismiss
            // guide was marked as seen when it was shown, so it does not come back.
            owner.activity.finish();
        }
    }

    @Override
    public void onRightButtonClicked(GuideView view) {
        if (owner.fragment != null) {
            owner.fragment.removeSaveButtonOnLayoutChangeListener(owner.scrollLayoutChangeListener);
            owner.fragment.onShowDismissGudieView(false);
            owner.activity.setStatusBarColor(owner.fragment, owner.activity.isWhiteUiEnabled());
        }

        if (containerRef.get() != null) {
            ((ViewGroup) containerRef.get()).removeView(view);
        }

        owner.activity.setRequestedOrientation(owner.requestedOrientation);
        // Saves with the fragment given at setup, which may be null, and with no uid or extra, so
        // the activity falls back to the current content's uid.
        owner.activity.saveEncodedImage(owner.fragment, null, null);
    }

    @Override
    public void onTouched(GuideView view, boolean causeEnd) {
        if (owner.fragment != null) {
            owner.fragment.removeSaveButtonOnLayoutChangeListener(owner.scrollLayoutChangeListener);
            owner.fragment.onShowDismissGudieView(false);
            owner.activity.setStatusBarColor(owner.fragment, owner.activity.isWhiteUiEnabled());
        }

        if (containerRef.get() != null) {
            ((ViewGroup) containerRef.get()).removeView(view);
            // Unlike the right button, the orientation is restored here only when the container
            // still exists.
            owner.activity.setRequestedOrientation(owner.requestedOrientation);
        }

        if (causeEnd) {
            if (owner.endListener != null) {
                owner.endListener.actionEnd();
            } else {
                owner.activity.finish();
            }
        }
    }
}
