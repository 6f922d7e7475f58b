// Stand-in for the ad controller of the obfuscated "Lodeo" video-ad SDK (jp.co.a.b.g, not served by
// the registry): it controls no player, so mute, pause a(), stop b(), play c() and resume d() do
// nothing.
package jp.co.a.b.g;

public class c_2 {
    public void setMute(boolean mute) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
