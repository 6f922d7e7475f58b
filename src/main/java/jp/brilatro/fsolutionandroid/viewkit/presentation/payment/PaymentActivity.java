package jp.brilatro.fsolutionandroid.viewkit.presentation.payment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.DayNightActivity;

/**
 * 購入画面: hosts PaymentFragment for "imageUID"/"contentUID", and PaymentSelectFragment when a
 * selection settlement is chosen. A purchase ends with RESULT_OK and the "extra" bundle that
 * ViewTemplateActivity.handlePaymentResult reads.
 */
@RequiresApi(16)
public class PaymentActivity extends DayNightActivity implements PaymentFragment.PaymentCallback, PaymentSelectFragment.ActivityBridge {
    @Inject
    BillingUseCase billingUseCase;
    @Inject
    AssetUseCase assetUseCase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (IntentUtil.isWhiteUI(getIntent())) {
            setTheme(R.style.BrilatroThemeDialogWhenLarge_Default_White);
        }
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.brilatro___activity_fragment);
        setResult(RESULT_CANCELED);

        if (billingUseCase == null) {
            final BrilatroComponent component = BrilatroComponent.extract(this);
            if (component == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                finish();
                return;
            }
            component.getAppComponent().inject(this);
        }

        if (savedInstanceState == null) {
            final PaymentFragment fragment = PaymentFragment.newInstance(getIntent().getStringExtra("imageUID"), getIntent().getStringExtra("contentUID"));
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.brilatro___container, fragment, PaymentFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billingUseCase != null) {
            billingUseCase.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (assetUseCase != null) {
            assetUseCase.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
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
    public void onPaymentSuccess(@NonNull PurchaseType type, @NonNull Content content, @Nullable EncodedImageAsset image) {
        finishWithPayment(type, content, image);
    }

    @Override
    public void onPaymentSuccess(PaymentSelectFragment fragment, @NonNull PurchaseType purchaseType, @NonNull Content content, @Nullable EncodedImageAsset encodedImageAsset) {
        finishWithPayment(purchaseType, content, encodedImageAsset);
    }

    @Override
    public void showPaymentSelectActivity(@NonNull ImageData imageData, @NonNull Content packageContent, @NonNull ContentSettlementList settlement) {
        final PaymentSelectFragment fragment = PaymentSelectFragment.newInstance(imageData, IntentUtil.isWhiteUI(getIntent()), settlement);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.brilatro___container, fragment, PaymentSelectFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    private void finishWithPayment(@NonNull PurchaseType type, @NonNull Content content, @Nullable EncodedImageAsset asset) {
        final Bundle extra = new Bundle();
        extra.putString("contentUID", content.getUid());
        extra.putInt("purchaseType", type.getValue());
        extra.putParcelable("contentPayment", content.getPayment());
        if (asset != null) {
            extra.putParcelable("savedAsset", asset);
        }
        final Intent data = new Intent();
        data.putExtra("extra", extra);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onHidden() {
    }
}
