package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;

/**
 * Holder of the volume row at the top of the sample-end payment list: thumbnail, title, file size,
 * the trial badge and button, and the play or purchase button.
 */
class ContentRowHolder extends ImageLoader.ImageHolder {
    final ImageView thumbnail;
    final TextView titleText;
    final TextView fileSizeText;
    final View tryBadge;
    final Button tryButton;
    final Button actionButton;

    ContentRowHolder(View v) {
        thumbnail = (ImageView) v.findViewById(R.id.brilatro___thumbnail_image);
        titleText = (TextView) v.findViewById(R.id.brilatro___title_text);
        fileSizeText = (TextView) v.findViewById(R.id.brilatro___sub_text);
        tryBadge = v.findViewById(R.id.brilatro___right_label);
        tryButton = (Button) v.findViewById(R.id.brilatro___stroke_button);
        actionButton = (Button) v.findViewById(R.id.brilatro___color_button);
    }
}
