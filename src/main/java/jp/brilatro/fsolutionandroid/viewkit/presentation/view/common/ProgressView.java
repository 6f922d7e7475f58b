/*
 * Modal, non-cancelable progress dialog built from the progress layout, with a static list of the
 * dialogs currently shown so they can be dismissed together. create builds and shows in one step;
 * show adds an entry to the list, and hide or the dismiss listener removes it. hideAll dismisses
 * every tracked dialog, or only those whose hideProgressBar flag matches, and then removes those
 * entries.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.R;

public class ProgressView {

    private final AlertDialog dialog;

    /**
     * Static, so it keeps each tracked dialog and its context referenced until the entry is
     * removed.
     */
    private static final List<ProgressView> activeProgressViews = new ArrayList<>();

    /**
     * true gives a transparent dialog with no dimming and no spinner; it still blocks input
     * because it is modal and not cancelable.
     */
    private final boolean hideProgressBar;

    public static ProgressView create(Context context) {
        return create(context, false);
    }

    public static ProgressView create(Context context, boolean hideProgressBar) {
        ProgressView view = new ProgressView(context, hideProgressBar);
        view.show();
        return view;
    }

    public static void hideAll() {
        for (ProgressView view : activeProgressViews) {
            try {
                // Exceptions from dismiss, for example when the window is already gone, are
                // ignored, and the list is cleared afterwards in any case.
                view.dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        activeProgressViews.clear();
    }

    public static void hideAll(boolean hideProgressBar) {
        for (ProgressView view : activeProgressViews) {
            if (view.hideProgressBar != hideProgressBar) {
                continue;
            }
            try {
                view.dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        // Removal is a separate backward pass so the indices still to be checked do not shift:
        // with [A(true), B(false), C(true)], hideAll(true) removes index 2 and then 0, leaving B.
        for (int i = activeProgressViews.size() - 1; i >= 0; i--) {
            if (activeProgressViews.get(i).hideProgressBar == hideProgressBar) {
                activeProgressViews.remove(i);
            }
        }
    }

    private ProgressView(Context context, boolean hideProgressBar) {
        this.hideProgressBar = hideProgressBar;
        View view = LayoutInflater.from(context).inflate(R.layout.brilatro___dialog_progress, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Also drops the entry when the dialog is dismissed some way other than
                        // hide or hideAll; removing an entry that is already gone does nothing.
                        activeProgressViews.remove(ProgressView.this);
                    }
                });
        dialog = builder.create();
        if (dialog.getWindow() != null) {
            if (dialog.getWindow().getDecorView() != null) {
                // A transparent decor background shows only the layout's content instead of the
                // dialog frame.
                dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            }
        }
        if (hideProgressBar) {
            view.findViewById(R.id.brilatro___progress_bar).setVisibility(View.GONE);
            if (dialog.getWindow() != null) {
                // A dim amount of 0 leaves the screen behind the invisible dialog undarkened.
                dialog.getWindow().setDimAmount(0);
            }
        }
    }

    public void show() {
        // The isShowing guard means calling show twice adds only one entry.
        if (!dialog.isShowing()) {
            activeProgressViews.add(this);
            dialog.show();
        }
    }

    public void hide() {
        dialog.dismiss();
        // Removes the entry at once; the dismiss listener's later removal then finds nothing to
        // remove.
        activeProgressViews.remove(this);
    }

}
