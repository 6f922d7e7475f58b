/*
 * Shows a comic's table of contents in a ComicTOCFragment and reports back to the launching
 * screen. newInstance packs title, UIDs and an optional page type as extras, and onCreate reads
 * them to build the fragment. The fragment calls back through Listener: pageTypeChanged records
 * the latest page type, jumpToPage returns RESULT_OK with the chosen index, and cancel or back
 * returns RESULT_CANCELED. Every result carries the latest page type when one was reported.
 * Tablets get a dialog-sized window and no orientation lock or slide transition.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.DayNightActivity;

/**
 * マンガの目次一覧画面を表示するためのActivityクラス
 */
public class ComicTOCActivity extends DayNightActivity implements ComicTOCFragment.Listener {

    /**
     * Result extra keys for the caller. KEY_PAGE_TYPE is used both in the launch intent and in the
     * result.
     */
    public static final String KEY_SELECTED_INDEX = "key_selected_index";
    public static final String KEY_PAGE_TYPE = "key_page_type";

    /**
     * Stays null until the fragment reports a page type; while null, results carry no page type
     * extra.
     */
    private ComicTOCFragment.PageType currentPageType = null;

    /**
     * ComicTOCActivityを起動するIntentを作成して返すメソッド
     * @param context コンテキスト
     * @param imageUid 表紙のUID
     * @param contentUid コンテンツのUID
     * @return ComicTOCActivityを起動するIntent
     */
    public static Intent newInstance(
            Context context,
            String title,
            String imageUid,
            String contentUid,
            @Nullable String pageType
    ) {
        // The title and UIDs go under literal keys that onCreate reads back. pageType may be null.
        Intent intent = new Intent(context, ComicTOCActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_image_uid", imageUid);
        intent.putExtra("key_content_uid", contentUid);
        intent.putExtra(KEY_PAGE_TYPE, pageType);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.brilatro___activity_fragment);
        if (ScreenUtil.isTablet(getApplicationContext())) {
            setDialogWindowSize();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A missing action bar throws NullPointerException here, and that exception is
            // ignored.
            try {
                getSupportActionBar().hide();
            } catch (NullPointerException e) {
            }
        }
        // The fragment is built only on first creation. After recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            String imageUid = getIntent().getStringExtra(
                    "key_image_uid"
            );
            String contentUid = getIntent().getStringExtra(
                    "key_content_uid"
            );
            // Both UIDs are required. Otherwise the activity finishes without setting a result, so
            // the caller gets the default RESULT_CANCELED with no data.
            if (imageUid != null && contentUid != null) {
                ComicTOCFragment fragment = ComicTOCFragment.newInstance(
                        getIntent().getStringExtra("key_title"),
                        imageUid,
                        contentUid,
                        getIntent().getStringExtra(KEY_PAGE_TYPE)
                );
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.brilatro___container, fragment, ComicRelatedFragment.class.getName())
                        .commit();
            } else {
                Logger.getInstance().debug("imageData or content UID is null.");
                finish();
            }
        }
    }

    @Override
    protected void onVisible() {
        // Phones are locked to portrait each time the activity becomes visible.
        if (!ScreenUtil.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onHidden() {

    }

    @Override
    public void cancel(ComicTOCFragment fragment) {
        Intent intent = new Intent();
        if (currentPageType != null) {
            intent.putExtra(KEY_PAGE_TYPE, currentPageType.name());
        }
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish path, including cancel and jumpToPage, so phones always slide
        // out to the right.
        if (!ScreenUtil.isTablet(getApplicationContext())) {
            overridePendingTransition(R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right);
        }
    }

    @Override
    public void jumpToPage(ComicTOCFragment fragment, int pageNumber) {
        Intent intent = new Intent();
        // The page number from the fragment is passed through unchanged.
        intent.putExtra(KEY_SELECTED_INDEX, pageNumber);
        if (currentPageType != null) {
            intent.putExtra(KEY_PAGE_TYPE, currentPageType.name());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void pageTypeChanged(ComicTOCFragment fragment, ComicTOCFragment.PageType newPageType) {
        this.currentPageType = newPageType;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller still
        // receives the page type.
        Intent intent = new Intent();
        if (currentPageType != null) {
            intent.putExtra(KEY_PAGE_TYPE, currentPageType.name());
        }
        setResult(Activity.RESULT_CANCELED, intent);
        super.onBackPressed();
    }
}
