/*
 * Hosts ComicDetailFragment as a full-screen page on phones and as a sized dialog window on
 * tablets. onCreate asks for injection only while activityManager is unset, hides the support
 * action bar, reads the two UIDs from its Intent and adds the fragment only on first creation;
 * newInstance builds the matching Intent. On phones the screen is locked to portrait when shown,
 * and closing slides the page out to the right.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.DayNightActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

/**
 * Activity to Dialog of {@link ComicDetailFragment}
 */

public class ComicDetailActivity extends DayNightActivity {

    /**
     * These have the same string values as the fragment's argument keys, but here they name Intent
     * extras, not fragment arguments.
     */
    public static final String KEY_IMAGE_UID = "key_image_uid";
    public static final String KEY_CONTENT_UID = "key_content_uid";

    @Inject IActivityManager activityManager;

    public static Intent newInstance(Context context, String imageUid, String contentUid) {
        Intent intent = new Intent( context, ComicDetailActivity.class );
        intent.putExtra( KEY_IMAGE_UID, imageUid );
        intent.putExtra( KEY_CONTENT_UID, contentUid );
        return intent;
    }

    @Override
    public void finish() {
        // The transition override has to follow super.finish() to replace the exit animation;
        // tablets keep the default one.
        super.finish();
        if ( !ScreenUtil.isTablet( getApplicationContext() ) ) {
            overridePendingTransition( R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right );
        }
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        supportRequestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.brilatro___activity_view_template );
        if ( ScreenUtil.isTablet( getApplicationContext() ) ) {
            setDialogWindowSize();
        }
        // The lookup is skipped when the field is already filled; when no component can be found,
        // finish is requested.
        if ( activityManager == null ) {
            PublicBrilatroComponent publicComponent = PublicBrilatroComponent.extractPublic( this );
            if ( publicComponent != null ) {
                publicComponent.getAppComponent().inject( this );
            } else {
                Logger.getInstance().debug( "brilatro is disabled. Finishing..." );
                finish();
            }
        }
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) {
            try {
                ActionBar actionBar = getSupportActionBar();
                // getSupportActionBar can return null, and the catch below turns that case into a
                // silent skip.
                actionBar.hide();
            } catch ( NullPointerException ignore ) {}
        }
        String imageUid = getIntent().getStringExtra( KEY_IMAGE_UID );
        String contentUid = getIntent().getStringExtra( KEY_CONTENT_UID );
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if ( savedInstanceState == null ) {
            ComicDetailFragment fragment = ComicDetailFragment.newInstance( imageUid, contentUid );
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.brilatro___container, fragment, ComicDetailFragment.class.getName() )
                    .commit();
        }
    }

    @Override
    protected void onVisible() {
        if ( !ScreenUtil.isTablet( getApplicationContext() ) ) { // vertical only for smartphone
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }
    }

    @Override
    protected void onHidden() {

    }
}
