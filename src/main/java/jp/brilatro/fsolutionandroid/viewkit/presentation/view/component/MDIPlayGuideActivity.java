/*
 * Hosts MDIPlayGuideFragment full screen and closes itself when that fragment reports that its
 * guide dialog was dismissed. onCreate sets the theme, the orientation and a default cancelled
 * result, injects the asset use case if it is missing, and adds the fragment under a tag that
 * onBackPressed looks up again. The result changes to OK only through onActivityResult for request
 * 105. The message handler is paused and resumed with the activity's visibility, and permission
 * results for request 2305 are passed to the asset use case.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActivityMessageHandler;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.DayNightActivity;

public class MDIPlayGuideActivity extends DayNightActivity {

    @Inject AssetUseCase assetUseCase;

    /**
     * Paused in onHidden and resumed in onVisible.
     */
    private final ActivityMessageHandler messageHandler = new ActivityMessageHandler(this);

    @Override
    public void finish(){
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold: request 105, a first image fetch type of App and
        // RESULT_OK; any other combination keeps the cancelled result from onCreate and leaves the
        // activity open.
        if(requestCode == 105){
            ImageFetchType firstImageFetchType = Preferences.getInstance(this).getFirstImageFetchType();
            if (firstImageFetchType != null
                    && firstImageFetchType == ImageFetchType.App
                    && resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Found by the same simple-name tag used when the fragment is added in onCreate.
        Fragment mdiFragment = getSupportFragmentManager().findFragmentByTag(MDIPlayGuideFragment.class.getSimpleName());
        if (mdiFragment != null && mdiFragment instanceof MDIPlayGuideFragment) {
            ((MDIPlayGuideFragment) mdiFragment).dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so that it applies to the views created
        // afterwards.
        if (IntentUtil.isWhiteUI(getIntent())) {
            setTheme(R.style.BrilatroTheme_Default_White);
        }
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, and onVisible sets this again each time the activity
        // becomes visible; tablets keep any orientation.
        if(!ScreenUtil.isTablet(getApplicationContext())){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.brilatro___activity_fragment);
        // The default result is cancelled, so every exit except the OK path in onActivityResult
        // reports it.
        setResult(RESULT_CANCELED);
        // アクションバーは不要なので隠します。NullPointerException は無視します。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                getSupportActionBar().hide();
            } catch(NullPointerException e) {
            }
        }

        // Injection runs only if the field is still empty; without a component, finish() is
        // called, but onCreate continues and the fragment transaction below still runs.
        if(assetUseCase == null) {
            BrilatroComponent component = BrilatroComponent.extract(this);
            if(component != null){
                component.getAppComponent().inject(this);
            } else {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                finish();
            }
        }

        // ダイアログを閉じるときにこのアクティビティを終了するリスナを作ります。
        final WeakReference<MDIPlayGuideActivity> activityRef = new WeakReference<MDIPlayGuideActivity>(this);
        MDIPlayGuideFragment fragment = MDIPlayGuideFragment.newInstance(null, false, new MDIPlayGuideFragment.OnDismissListener() {
            @Override
            public void onMDIGuideDialogDismissed(MDIPlayGuideFragment fragment) {
                if (activityRef.get() != null) {
                    activityRef.get().finish();
                }
            }
        });
        // replace clears anything already in the container before adding the fragment under its
        // tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.brilatro___container, fragment, MDIPlayGuideFragment.class.getSimpleName()).commit();
    }

    @Override
    protected void onHidden() {
        messageHandler.pause();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            // The home button finishes the activity directly instead of going through the
            // fragment's dismiss as the back key does.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2305: {
                // Only request 2305 is passed on; this needs assetUseCase to be set, and it stays
                // null when onCreate found no component.
                assetUseCase.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    protected void onVisible() {
        messageHandler.resume();
        if(!ScreenUtil.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
