/*
 * Carries everything the dismiss guide needs. When run, it connects the guide's events to a
 * GuideEventHandler and animates the guide in. The activity builds it in showDismissGuide and
 * calls actionEnd once the save button's position is known, or at once when there is no fragment.
 * The end listener it carries is run when the guide flow finishes.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ViewTemplateFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.GuideView;

class GuideShowAction implements ActionEndListener {

    final ViewTemplateActivity activity;
    final ViewGroup container;
    final GuideView guide;
    final ViewTemplateFragment fragment;
    final View.OnLayoutChangeListener scrollLayoutChangeListener;
    final int requestedOrientation;
    /**
     * May be null; the handler then finishes the activity instead.
     */
    final ActionEndListener endListener;

    GuideShowAction(ViewTemplateActivity activity, ViewGroup container, GuideView guide, ViewTemplateFragment fragment, View.OnLayoutChangeListener scrollLayoutChangeListener, int requestedOrientation, ActionEndListener listener) {
        this.activity = activity;
        this.container = container;
        this.guide = guide;
        this.fragment = fragment;
        this.scrollLayoutChangeListener = scrollLayoutChangeListener;
        this.requestedOrientation = requestedOrientation;
        this.endListener = listener;
    }

    @Override
    public void actionEnd() {

        // Only a weak reference reaches the handler, so the guide's listener does not keep the
        // container alive.
        final WeakReference<ViewGroup> containerRef = new WeakReference<ViewGroup>(container);

        guide.setEventListener(new GuideEventHandler(this, containerRef));

        guide.showSnackBarWithAnimation();
    }
}
