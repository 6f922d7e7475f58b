/*
 * Sizes a disk cache as a share of the volume that holds a given directory, clamped between a
 * minimum and 10 MB, and defines a two-value device-info enum.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils;

import android.os.StatFs;

import java.io.File;

public class PFXDeviceUtil {

    /**
     * 最小ディスクキャッシュサイズ
     * 4MB
     */
    private static final int MIN_DISK_CACHE_SIZE = 4 * 1024 * 1024;

    /**
     * 最大ディスクキャッシュサイズ
     * 10MB
     */
    private static final int MAX_DISK_CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Each constant carries a fixed int from value(); unlike ordinal(), it stays the same if the
     * constants are reordered.
     */
    public enum PFXDeviceInfo {
        IDFA(0),
        OPTOUT(1);

        private final int value;

        PFXDeviceInfo(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * ディスクキャッシュサイズを取得する
     * @param dir キャッシュを格納するファイル
     * @param minCacheSize 最小キャッシュ
     * @return 利用可能サイズ
     */
    public static long diskCacheSizeBytes(final File dir, long minCacheSize) {
        // Zero selects the 4 MB default. A negative value is kept, and then the max below has no
        // effect, so the result is just the capped disk share.
        if (minCacheSize == 0) {
            minCacheSize = MIN_DISK_CACHE_SIZE;
        }

        // Stays 0 if StatFs rejects the path, so the result falls back to minCacheSize.
        long availableSize = 0;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // 総ブロック数 * ブロックサイズ
            long availableBlocks = statFs.getBlockCount();
            // Example: 1,000,000 blocks of 4096 bytes is 4,096,000,000; divided by 90 that is
            // 45,511,111, capped to 10,485,760. A 100 MB volume gives 1,165,084, raised to
            // 4,194,304 by the default minimum.
            long blockSize = statFs.getBlockSize();
            // ディスクサイズの1/90をキャッシュに使用する
            availableSize = availableBlocks * blockSize / 90;
        } catch (IllegalArgumentException e) {
            // nop - availableSize = 0
        }
        // 上限10MB、下限minCacheSize
        availableSize = Math.max(Math.min(availableSize, MAX_DISK_CACHE_SIZE),
                minCacheSize);
        // When minCacheSize exceeds 10 MB it wins over the cap, because max is applied last.
        return availableSize;
    }
}
