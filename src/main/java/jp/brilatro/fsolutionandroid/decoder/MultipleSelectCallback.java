/*
 * Finishes a decode that produced several results once a choice arrives. It deletes the fetched
 * files of the results not chosen, then notifies the listener if it is still alive.
 */
package jp.brilatro.fsolutionandroid.decoder;

import jp.brilatro.fsolutionandroid.exception.MultipleResultRecoverException;
import jp.brilatro.fsolutionandroid.internal.ImageResult;

class MultipleSelectCallback implements OnMultipleSelectListener {

    final DecodeDelivery delivery;
    final ImageResult[] results;

    MultipleSelectCallback(DecodeDelivery delivery, ImageResult[] results) {
        this.delivery = delivery;
        this.results = results;
    }

    @Override
    public void onSelected(ImageResult result) {
        for (ImageResult r : results) {
            // Matching is by identity, so only an element of this same array is kept; a null
            // choice, or an object not from the array, deletes every file.
            if (result == null || r != result) {
                if (r.getOriginalImageFile() != null && r.getOriginalImageFile().exists()) {
                    try {
                        r.getOriginalImageFile().delete();
                    } catch (Exception ignore) {}
                }
            }
        }

        OnDecodeListener l = delivery.task.listenerRef.get();
        if (l != null) {
            if (result != null) {
                l.onDecoded(result);
            } else {
                l.onDecodeFailure(new MultipleResultRecoverException(delivery.task.decoder.application));
            }
        }
    }
}
