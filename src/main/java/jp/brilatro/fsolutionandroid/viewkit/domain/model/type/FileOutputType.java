/*
 * Maps integer codes to output file variants in ranges: 0 to 9 base encodes, 10 the thumbnail
 * list, 11 to 19 video, 21 and 22 audio, 41 to 46 HLS, 61 to 65 remote, and 100 to 105 EPUB and
 * unzip. The codes are not contiguous, so 14, 15 and 20 have no constant and fromValue returns
 * null for them.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public enum FileOutputType implements EnumType {
    TrialVideo(0),
    SD(1), HD(2), SDB(3), HDB(4), BR(5), SDLow(6), SDBLow(7), SDAdaptive(8), SDBAdaptive(9),
    ThumbnailList(10),
    VideoSD(11), VideoHD(12), VideoSDB(13), VideoSDLow(16), VideoSDBLow(17), VideoSDAdaptive(18), VideoSDBAdaptive(19),
    Audio128(21), Audio64(22),
    HLSSDAdaptive(41), HLSSDBAdaptive(42), HLSSD(43), HLSSDB(44), HLSSDLow(45), HLSSDBLow(46),
    Remote1(61), Remote2480p(62), Remote2720p(63), Remote2360p(64), Remote2270p(65),
    TrialEPUB(100), Unzip(101), UnzipThumbnail(102), EPUB(103), EPUBDRM(104), EPUBDRMV2(105),
    ;
    private final int value;
    FileOutputType(int value) {
        this.value = value;
    }
    @Override
    public int getValue() { return value; }

    public static FileOutputType fromValue(Integer param) {
        if (param == null) {
            return null;
        }
        for (FileOutputType b : values()) {
            if(b.getValue() == param) {
                return b;
            }
        }
        return null;
    }

    @NonNull
    public static FileOutputType getDefaultType(){
        // Chooses by the running SDK level: Nougat and newer get SDAdaptive, Lollipop up to Nougat
        // gets SDBAdaptive, and anything older falls back to SDB.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return SDAdaptive;
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return SDBAdaptive;
        } else {
            return SDB;
        }
    }
    @NonNull
    public static List<FileOutputType> getRemote2() {
        // Returns a fixed-size list of the four Remote2 resolutions, leaving out Remote1.
        return Arrays.asList(Remote2480p, Remote2720p, Remote2360p, Remote2270p);
    }

}
