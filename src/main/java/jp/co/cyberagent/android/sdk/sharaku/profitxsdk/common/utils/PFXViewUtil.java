package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runs a handler on each direct child of a view group.
 */
public class PFXViewUtil {

    public interface PFXViewHandle {
        void handle(View view);
    }

    public static void handleViews(ViewGroup group, PFXViewHandle handle) {
        for (int i = 0; i < group.getChildCount(); i++) {
            handle.handle(group.getChildAt(i));
        }
    }
}
