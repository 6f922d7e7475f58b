// Stand-in for the player listener of the obfuscated "Lodeo" video-ad SDK (jp.co.a.b.g, not served
// by the registry): ad ready a(controller, ad), ad finished a(controller), ad stopped b(controller)
// and progress a(position, duration).
package jp.co.a.b.g;

public interface l {
    void a(c_2 adController, jp.co.a.b.c_2 ad);

    void a(c_2 adController);

    void b(c_2 adController);

    void a(Float position, Float duration);
}
