package jp.brilatro.fsolutionandroid.viewkit.presentation.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.DayNightActivity;

/**
 * 端末共有: lists the devices that share the purchased image "key.image.uid" against the allowed
 * count "key.allow.count". Returns RESULT_OK once a device was released, so the caller reloads.
 */
public class DeviceShareActivity extends DayNightActivity implements DeviceShareFragment.HostCallbacks {
    public static final String KEY_IMAGE_UID = "key.image.uid";
    public static final String KEY_ALLOW_COUNT = "key.allow.count";

    @Inject
    SnsLoginUseCase snsLoginUseCase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (IntentUtil.isWhiteUI(getIntent())) {
            setTheme(R.style.BrilatroThemeDialogWhenLarge_Default_White);
        }
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.brilatro___activity_fragment);
        setResult(RESULT_CANCELED);

        if (snsLoginUseCase == null) {
            final BrilatroComponent component = BrilatroComponent.extract(this);
            if (component == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                finish();
                return;
            }
            component.getAppComponent().inject(this);
        }
        snsLoginUseCase.setActivity(this);

        if (savedInstanceState == null) {
            final DeviceShareFragment fragment = DeviceShareFragment.newInstance(
                    getIntent().getStringExtra(KEY_IMAGE_UID),
                    getIntent().getIntExtra(KEY_ALLOW_COUNT, 0));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.brilatro___container, fragment, DeviceShareFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (snsLoginUseCase != null) {
            snsLoginUseCase.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!ScreenUtil.isTablet(getApplicationContext())) {
            overridePendingTransition(R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right);
        }
    }

    @Override
    public void onDeviceReleased() {
        setResult(RESULT_OK);
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onHidden() {
    }
}
