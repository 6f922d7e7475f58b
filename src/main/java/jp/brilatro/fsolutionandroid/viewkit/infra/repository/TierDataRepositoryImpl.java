package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TierData;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TierDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.BillingService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.TierPrice;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.TierDataTranslator;

/**
 * Price tiers kept in the local database, one record per tier UID.
 */
class TierDataRepositoryImpl implements TierDataRepository {
    private final Context context;
    private final DaoSession daoSession;
    private final TierDataTranslator translator;
    private final BillingService billingService;

    TierDataRepositoryImpl(Context context, DaoSession daoSession, TierDataTranslator translator, BillingService billingService) {
        this.context = context;
        this.daoSession = daoSession;
        this.translator = translator;
        this.billingService = billingService;
    }

    @NonNull
    @Override
    public TierData save(@NonNull TierPrice tierPrice) throws Exception {
        TierData data = translator.translate(tierPrice);
        daoSession.getTierDataDao().insertOrReplace(data);
        return data;
    }

    @NonNull
    @Override
    public List<TierData> findAll() throws Exception {
        return daoSession.getTierDataDao().loadAll();
    }

    @Nullable
    @Override
    public TierData findByUID(@NonNull String uid) {
        return daoSession.getTierDataDao().load(uid);
    }

    @Override
    public void delete(@NonNull TierData model) throws Exception {
        daoSession.getTierDataDao().delete(model);
    }
}
