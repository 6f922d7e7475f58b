package jp.co.midavex.l;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import jp.co.cyberagent.adtech.Logger;
import jp.co.cyberagent.midavex.Utility;

/**
 * Location Service Class
 *
 */
public class LocationService extends MidavexService {

    @Override
    public void onStart() {

        // Both checks must pass before any Google API client is built; otherwise start returns
        // early and apiClient is left untouched.
        if (!Utility.isGoogleServiceSupport() || !Utility.isMidavexSupportVersion()) {
            Logger.trace(LocationService.class, "onStart",
                    "google play or version is not valid.");
            return;
        }
        Logger.trace(LocationService.class, "onStart",
                "start google api location service.");

        apiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .build();
        apiClient.connect();

    }

    @Override
    public void onStop() {
        // do nothing.
    }

}
