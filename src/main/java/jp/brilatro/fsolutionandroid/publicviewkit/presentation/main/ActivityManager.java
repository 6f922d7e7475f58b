/*
 * Opens content in ViewTemplateActivity by packing the content uid and options into the intent's
 * data URI. All three overloads end in the six-argument form, which first posts an ActivityStarted
 * event on the EventBus and then launches the activity.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.MetaData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

import org.greenrobot.eventbus.EventBus;

public class ActivityManager implements IActivityManager {
    private final EventBus eventBus;

    public ActivityManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void openContents(@NonNull Context context, @NonNull String uid, @Nullable String entryUid) {
        // Passes series as false, not null, so this overload still appends "&series=false".
        openContents(context, uid, entryUid, false, null, null);
    }

    @Override
    public void openContents(@NonNull Context context, @NonNull String uid, @Nullable String entryUid, @Nullable Boolean series) {
        openContents(context, uid, entryUid, series, null, null);
    }

    @Override
    public void openContents(@NonNull Context context, @NonNull String uid, @Nullable String entryUid, @Nullable Boolean series, @Nullable String query, @Nullable Bundle bundle) {
        eventBus.post(new IActivityManager.ActivityStarted(uid));

        Intent intent = new Intent(context, ViewTemplateActivity.class);
        // Joins the app's scheme and parameters by concatenation. For example, uid "a", entryUid
        // "e", series true and query "x=1" give scheme + "?uid=a&entry=e&series=true&x=1". A null
        // entryUid or series drops that parameter, and a null or empty query adds nothing.
        intent.setData(Uri.parse(MetaData.getUriScheme(context) + "?uid=" + uid + (entryUid != null ? "&entry=" + entryUid :"") + (series!=null ? "&series=" + (series ? "true" : "false") : "") + ((query != null && query.length() > 0) ? "&" + query : "")));

        if (bundle != null) {
            intent.putExtra("extra", bundle);
        }
        intent.setAction(Intent.ACTION_VIEW);
        // From an Activity, the launch uses request code 105 and the slide-left transition so the
        // caller can receive a result; any other Context gets a plain startActivity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 105);
            activity.overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
        } else {
            context.startActivity(intent);
        }
    }
}
