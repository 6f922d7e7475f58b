package jp.co.midavex.w;

import jp.co.cyberagent.adtech.service.ServiceEX;

/**
 * Base of the Wi-Fi service: started through ServiceManager, it runs onStart when created and
 * onStop when destroyed.
 */
public abstract class MidavexService extends ServiceEX {
}
