package jp.co.midavex.s;

import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.service.ServiceManager;
import jp.co.midavex.l.LocationService;

/**
 * Significant location change monitoring: the location service reports a location each time the
 * device has moved the distance the server set.
 */
public class SignificantLocation {

    public static boolean execute() {
        LoggerBase.trace(SignificantLocation.class, "execute", "start the location service.");
        return ServiceManager.startService(LocationService.class);
    }
}
