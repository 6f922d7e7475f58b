/*
 * Converts tier pricing between the API TierPrice and the domain TierData in both directions by
 * copying uid, price, currency and coin into a fresh object; the two overloads mirror each other,
 * so a field added on one side must be copied in both.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TierData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.TierPrice;

/**
 * 課金Tierデータのリモート・ドメイン間の変換を行う
 */
public final class TierDataTranslator {

    /**
     * リモートオブジェクトからドメインオブジェクトに変換する
     */
    public TierData translate(TierPrice price) {
        TierData object = new TierData();
        object.setUid(price.getUid());
        object.setPrice(price.getPrice());
        object.setCurrency(price.getCurrency());
        object.setCoin(price.getCoin());
        return object;
    }
    /**
     * ドメインオブジェクトからリモートオブジェクトに変換する
     */
    public TierPrice translate(TierData data) {
        TierPrice object = new TierPrice();
        object.setUid(data.getUid());
        object.setPrice(data.getPrice());
        object.setCurrency(data.getCurrency());
        object.setCoin(data.getCoin());
        return object;
    }
}
