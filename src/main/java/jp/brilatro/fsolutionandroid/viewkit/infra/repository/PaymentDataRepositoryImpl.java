package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.PaymentDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.PaymentDataTranslator;

/**
 * What the user paid for a content, one record per content UID.
 */
class PaymentDataRepositoryImpl implements PaymentDataRepository {
    private final DaoSession daoSession;
    private final PaymentDataTranslator translator;

    PaymentDataRepositoryImpl(DaoSession daoSession, PaymentDataTranslator translator) {
        this.daoSession = daoSession;
        this.translator = translator;
    }

    @NonNull
    @Override
    public PaymentData save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.billing.PaymentData model) throws Exception {
        PaymentData data = translator.translate(model);
        daoSession.getPaymentDataDao().insertOrReplace(data);
        return data;
    }

    @Nullable
    @Override
    public PaymentData save(@NonNull PaymentData paymentData) {
        try {
            daoSession.getPaymentDataDao().insertOrReplace(paymentData);
            return paymentData;
        } catch (Exception e) {
            Logger.getInstance().error(PaymentDataRepositoryImpl.class.getSimpleName(), e);
            return null;
        }
    }

    @Override
    public void replaceByContentUIDList(@NonNull List<String> contentUIDList, @NonNull List<PaymentData> paymentData) throws Exception {
        daoSession.getPaymentDataDao().deleteByKeyInTx(contentUIDList);
        daoSession.getPaymentDataDao().insertOrReplaceInTx(paymentData);
    }

    @Nullable
    @Override
    public PaymentData findByContentUID(@NonNull String contentUID) {
        return daoSession.getPaymentDataDao().load(contentUID);
    }

    @Nullable
    @Override
    public Long deleteByContentUID(@NonNull String contentUID) {
        if (findByContentUID(contentUID) == null) {
            return 0L;
        }
        daoSession.getPaymentDataDao().deleteByKey(contentUID);
        return 1L;
    }

    @Override
    public void delete(@NonNull PaymentData model) throws Exception {
        daoSession.getPaymentDataDao().delete(model);
    }
}
