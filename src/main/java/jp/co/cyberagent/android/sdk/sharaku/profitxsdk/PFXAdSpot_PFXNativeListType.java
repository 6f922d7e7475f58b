/*
 * Counts extra ad rows that fit after the last fixed position: one per full interval of remaining
 * items, capped by the ads left once fixed positions are used.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk;

import java.util.ArrayList;

public class PFXAdSpot_PFXNativeListType {

    static int countWillInsertAd(ArrayList dataSource, ArrayList<Integer> adPositions, int adsCount, int interval) {
        int adPosStart = adPositions.size();
        // Expects a non-empty list sorted ascending, as the caller ensures, and a nonzero
        // interval.
        int adPosOffset = adPositions.get(adPosStart - 1);
        int dataSourceCount = dataSource.size();
        if (dataSourceCount < adPosOffset) {
            return 0;
        }
        int adCount = (dataSourceCount - adPosOffset) / interval;
        int remainCount = adsCount - adPosStart;
        if (remainCount <= 0) {
            return 0;
        }
        return (adCount > remainCount) ? remainCount : adCount;
    }

}
