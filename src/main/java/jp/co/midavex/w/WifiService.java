package jp.co.midavex.w;

import android.content.Context;

import jp.co.cyberagent.adtech.Logger;
import jp.co.cyberagent.adtech.Resource;
import jp.co.cyberagent.adtech.ThreadManager;
import jp.co.cyberagent.adtech.service.ServiceManager;

/**
 * class for Wi-Fi service.
 *
 */
public class WifiService extends MidavexService {

    /**
     * start Wi-Fi service.
     * @param context context
     * @return true: success false: fail
     */
    public static boolean startWifiService(Context context) {
        // Resource is initialized with the context before the service is started, so the service's
        // resource lookups have a context.
        Resource.initialize(context);
        return ServiceManager.startService(WifiService.class);
    }

    @Override
    public void onStart() {
        Logger.trace(this, "onStart", "service is started.");

        // Scanning runs off the caller's thread; onStop removes callbacks by the ScanTask class.
        ThreadManager.start(new ScanTask());
    }

    @Override
    public void onStop() {
        Logger.trace(this, "onStop", "service is stopped.");
        ThreadManager.removeCallbacks(ScanTask.class);
    }

}
