/*
 * Adapts an end-of-action callback into a start-content request: when actionEnd fires, on whatever
 * thread, it posts a StartContentRunnable carrying this fragment, image and content UID to the
 * given handler.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.os.Handler;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;

class ActionEndStartContent implements ActionEndListener {

    final ViewTemplateFragment fragment;
    final ImageData imageData;
    final Handler handler;
    final String contentUid;

    ActionEndStartContent(ViewTemplateFragment fragment, Handler handler, ImageData imageData, String contentUid) {
        this.fragment = fragment;
        this.handler = handler;
        this.imageData = imageData;
        this.contentUid = contentUid;
    }

    @Override
    public void actionEnd() {
            this.handler.post(new StartContentRunnable(this));
    }

}
