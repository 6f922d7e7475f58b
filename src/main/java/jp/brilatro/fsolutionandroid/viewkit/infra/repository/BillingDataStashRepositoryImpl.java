package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.billing.BillingData;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BillingDataStashRepository;

/**
 * Purchases whose charge has not reached the server yet, kept as JSON by order id until they
 * are sent.
 */
class BillingDataStashRepositoryImpl implements BillingDataStashRepository {
    private final Context context;
    private final Gson gson;
    private SharedPreferences preferences;

    BillingDataStashRepositoryImpl(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    @NonNull
    @Override
    public synchronized BillingDataStashRepository open() {
        if (preferences == null) {
            preferences = context.getSharedPreferences("brilatro_billing_stash", Context.MODE_PRIVATE);
        }
        return this;
    }

    private SharedPreferences prefs() {
        open();
        return preferences;
    }

    @Override
    public void insert(@NonNull BillingData model) throws SQLException {
        if (model.getOrderId() == null) {
            throw new SQLException("no order id");
        }
        prefs().edit().putString(model.getOrderId(), gson.toJson(model)).apply();
    }

    @Nullable
    @Override
    public Integer deleteByOrderId(@NonNull String orderId) {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(orderId)) {
            return 0;
        }
        prefs.edit().remove(orderId).apply();
        return 1;
    }

    @Nullable
    @Override
    public List<BillingData> findAll() {
        List<BillingData> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            try {
                list.add(gson.fromJson((String) entry.getValue(), BillingData.class));
            } catch (Exception e) {
                Logger.getInstance().error(BillingDataStashRepositoryImpl.class.getSimpleName(), e);
            }
        }
        return list;
    }

    @Override
    public synchronized void close() {
        preferences = null;
    }
}
