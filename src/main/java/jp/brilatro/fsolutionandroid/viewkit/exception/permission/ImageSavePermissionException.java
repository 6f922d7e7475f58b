/*
 * Exception for a failed image save caused by missing permission; it hands the Context and that
 * error's string resource id to MessageException.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.permission;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

public class ImageSavePermissionException extends MessageException {
    public ImageSavePermissionException(Context context) {
        super(context, R.string.brilatro___error_save_image_permission);
    }
}
