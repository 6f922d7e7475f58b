// Stand-in for the Five ad SDK (com.five_corp.ad), which the registry does not serve: only the members the code calls; every load answers no fill.
package com.five_corp.ad;

public enum FiveAdErrorCode {
    NETWORK_ERROR,
    NO_AD,
    BAD_APP_ID,
    STORAGE_ERROR,
    INTERNAL_ERROR,
    INVALID_STATE,
    BAD_SLOT_ID,
    SUPPRESSED,
    PLAYER_ERROR
}
