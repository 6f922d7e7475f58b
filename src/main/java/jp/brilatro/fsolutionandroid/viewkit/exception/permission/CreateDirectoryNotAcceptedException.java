/*
 * Exception whose message is the device-storage directory error text, read from the app's string
 * resources through the given Context.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception.permission;

import android.content.Context;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;

/**
 * アプリでNG端末保存先にディレクトリを作成できなかったとき
 */
public class CreateDirectoryNotAcceptedException extends MessageException {
    public CreateDirectoryNotAcceptedException(Context context) {
        // Looks the text up here and passes the finished string to the parent, so the Context is
        // only used during construction.
        super(context.getString(R.string.brilatro___error_local_directory_permission));
    }
}
