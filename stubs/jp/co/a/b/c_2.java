// Stand-in for the ad object of the obfuscated "Lodeo" video-ad SDK (jp.co.a.b, not served by the
// registry): an ad with no video, whose duration a() is zero.
package jp.co.a.b;

public class c_2 {
    public double a() {
        return 0.0;
    }
}
