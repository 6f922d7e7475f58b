/*
 * Runs on the handler's thread and asks the fragment to start content for the stored image and
 * content UID, but only while the fragment still has an activity whose intent is not null.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

class StartContentRunnable implements Runnable {

    final ActionEndStartContent actionEndStartContent;

    StartContentRunnable(ActionEndStartContent actionEndStartContent) {
        this.actionEndStartContent = actionEndStartContent;
    }

    @Override
    public void run() {
        if(actionEndStartContent.fragment.getActivity() != null && actionEndStartContent.fragment.getActivity().getIntent() != null) {
            actionEndStartContent.fragment.getStartContent(actionEndStartContent.imageData, actionEndStartContent.contentUid);

        }
    }

}
