package jp.co.midavex.l;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import jp.co.cyberagent.adtech.Logger;
import jp.co.cyberagent.adtech.RunnableEX;
import jp.co.cyberagent.adtech.ThreadManager;
import jp.co.cyberagent.adtech.permission.PermissionUtilLocationSupport;
import jp.co.cyberagent.adtech.service.ServiceEX;
import jp.co.midavex.c.Send;
import jp.co.midavex.p.MidaVexParam;

/**
 * Base of the location service: once its Google API client connects it asks for an update each
 * time the device moves the significant distance, and sends each location to the MidaVex server.
 */
public abstract class MidavexService extends ServiceEX implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    protected GoogleApiClient apiClient = null;

    @Override
    public void onConnected(Bundle bundle) {
        if (!PermissionUtilLocationSupport.hasLocationPermission()) {
            Logger.trace(this, "onConnected", "location permission is denied.");
            finish();
            return;
        }
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(MidaVexParam.getLocationIntervalMillis())
                .setSmallestDisplacement(MidaVexParam.getSignificantDistance());
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, this);
        } catch (SecurityException e) {
            Logger.error(this, "onConnected", "location updates are refused.");
            finish();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Logger.trace(this, "onConnectionSuspended", "cause is '%d'.", cause);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Logger.error(this, "onConnectionFailed", "connection failed with '%d'.", result.getErrorCode());
        finish();
    }

    @Override
    public void onLocationChanged(@NonNull final Location location) {
        Logger.trace(this, "onLocationChanged", "location changed.");
        ThreadManager.start(new RunnableEX() {
            @Override
            public void execute() {
                Send.postLocation(location, "significant");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
        apiClient = null;
    }
}
