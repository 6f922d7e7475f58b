/*
 * Activity hosting a SimpleLITEWebViewFragment for a path and title, which opens a new copy of
 * itself when the fragment asks for a next page. newInstance packs the path, title, image type and
 * an optional query map into the Intent, and marks white UI for comic content. onCreate reads that
 * flag back to choose the theme and the fragment's image type. Opening a next page slides in from
 * the left, and finish slides out to the right.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;

public class SimpleLITEWebViewActivity extends DayNightActivity implements SimpleLITEWebViewFragment.OnClickListener {
    public static final String KEY_PATH = "key.path";
    public static final String KEY_TITLE = "key.title";
    public static final String KEY_IMAGE_TYPE = "key.image.type";
    public static final String KEY_QUERY = "key.query";

    public static Intent newInstance(@NonNull Context context, @NonNull String path, @NonNull String title, @NonNull ImageType type, @Nullable HashMap<String, String> query) {
        Intent intent = new Intent(context, SimpleLITEWebViewActivity.class);
        // The white-UI flag is the only value that onCreate and showNextActivity use to tell Comic
        // from Video.
        IntentUtil.setIsWhiteUI(intent, type == ImageType.Comic);
        intent.putExtra(KEY_PATH, path);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_IMAGE_TYPE, type.getValue());

        if (query != null) {
            intent.putExtra(KEY_QUERY, query);
        }

        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place when the activity inflates.
        // Only Comic or Video can result here, whatever KEY_IMAGE_TYPE holds.
        ImageType imageType = ImageType.Video;
        if (IntentUtil.isWhiteUI(getIntent())) {
            setTheme(R.style.BrilatroTheme_Default_White);
            imageType = ImageType.Comic;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.brilatro___activity_simple_litewebview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                // getSupportActionBar returns null when the theme has no action bar; the resulting
                // NullPointerException is swallowed.
                getSupportActionBar().hide();
            } catch (NullPointerException e) {
            }
        }

        // Only on first creation; after recreation the fragment manager restores the fragment, so
        // replacing it again would rebuild it.
        if (savedInstanceState == null) {
            // A query of any type other than HashMap reaches the fragment as null.
            Serializable serializable = getIntent().getSerializableExtra(KEY_QUERY);
            SimpleLITEWebViewFragment fragment = SimpleLITEWebViewFragment.newInstance(
                    getIntent().getStringExtra(KEY_PATH),
                    getIntent().getStringExtra(KEY_TITLE),
                    imageType,
                    serializable != null && serializable instanceof HashMap ? (HashMap) serializable : null
            );
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.brilatro___container,
                            fragment,
                            SimpleLITEWebViewFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void onVisible() {
        if (!ScreenUtil.isTablet(getApplicationContext())) {
            // Phones are locked to portrait each time the activity becomes visible, while tablets
            // keep free rotation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onHidden() {

    }

    @Override
    public void showNextActivity(@NonNull String path, @NonNull String title, @Nullable HashMap<String, String> query) {
        ImageType imageType = ImageType.Video;
        if (IntentUtil.isWhiteUI(getIntent())) {
            setTheme(R.style.BrilatroTheme_Default_White);
            imageType = ImageType.Comic;
        }
        // The next screen inherits this activity's white-UI choice and opens on top of it, started
        // for a result.
        Intent intent = newInstance(this, path, title, imageType, query);
        startActivityForResult(intent, 110);
        overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
    }
}
