package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

/**
 * 決済種別
 */
public enum PaymentType implements EnumType {
    /**
     * Apple In App Purchase
     */
    IAP(3),
    /**
     * Google Play
     */
    Play(4),
    /**
     * Softbank
     */
    SBilling(5),
    /**
     * 口座振替
     */
    Transfer(11),
    /**
     * IAP用のCoin課金
     */
    CoinIAP(101),
    /**
     * Play用のCoin課金
     */
    CoinPlay(102),
    /**
     * アプリ内Coin
     */
    Coin(201),
    /**
     * 外部のCoin課金
     */
    CoinThirdParty(202)
    ;
    /**
     * Codes are sparse and grouped by range. This enum has no fromValue, so a code maps back only
     * through getValue comparisons.
     */
    final int value;
    PaymentType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() {
        return value;
    }
}
