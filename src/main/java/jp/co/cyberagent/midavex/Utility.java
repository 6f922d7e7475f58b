/*
 * Static checks that gate the SDK's features on the device API level and on Google Play services
 * availability. isGoogleServiceSupport needs a Context held by ContextUtilContextSupport and
 * returns false, rather than throwing, when none is held.
 */
package jp.co.cyberagent.midavex;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import jp.co.cyberagent.adtech.ContextUtil;
import jp.co.cyberagent.adtech.ContextUtilContextSupport;

/**
 * utility for supporting version
 */
public class Utility {

    static public boolean isGoogleServiceSupport()
    {
        if(!ContextUtilContextSupport.hasContext()){
            return false;
        }

        Context context = ContextUtilContextSupport.getContext();
        if(ContextUtil.empty(context)){
            return false;
        }

        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int isAvailable = api.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, such as Play services being missing or needing an update,
        // counts as unsupported.
        if(isAvailable == ConnectionResult.SUCCESS) {
            return true;
        }

        return false;
    }

    static public boolean isMidavexSupportVersion()
    {
        // ICE_CREAM_SANDWICH is API level 14.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    static public boolean isJobSchedulerSupportVersion()
    {
        // LOLLIPOP is API level 21; the push and beacon checks below use the same threshold.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    static public boolean isPushSupportVersion()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    static public boolean isBeaconSupportVersion()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
