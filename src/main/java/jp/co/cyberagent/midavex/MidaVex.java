package jp.co.cyberagent.midavex;

import android.content.Context;

import jp.co.midavex.c.Activate;
import jp.co.midavex.j.BeaconJobService;
import jp.co.midavex.j.LocationJobService;
import jp.co.midavex.p.MidaVexParam;
import jp.co.midavex.p.MidaVexParamActivateSupport;
import jp.co.midavex.s.SignificantLocation;
import jp.co.cyberagent.adtech.ContextUtil;
import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.permission.PermissionUtilBluetoothSupport;
import jp.co.cyberagent.adtech.permission.PermissionUtilLocationSupport;

/**
 * Start point, start to midavex by this class
 */
public class MidaVex extends MidaVexObjectSupport {

    /**
     * Start the MidaVex
     * If the activation check is successful and the request parameters have been acquired,
     * Execute the significant location change service.
     * In addition, job services and ibeacon are supported for android lollipop and above.
     *
     * @param context   application context
     */
    public static void start(Context context) {

        LoggerBase.trace(MidaVex.class, "start", "midavex is started.");

        // Below Ice Cream Sandwich the method returns before the context is stored, so nothing
        // else in the SDK is set up.
        if(!Utility.isMidavexSupportVersion()){
            LoggerBase.trace(MidaVex.class, "start", "android os is too old.");
            return;
        }

        ContextUtil.initialize(context);

        // Built first but only run after activation succeeds; flagJsonParser changes only the log
        // text, so the same services start with parsed or default params.
        final MidaVexParam.MidaVexParamCallback cb = new MidaVexParam.MidaVexParamCallback() {
            @Override
            public void onMidaVexParam(boolean flagJsonParser) {

                LoggerBase.trace(MidaVex.class, "onMidaVexParam", "params status is '%s'.",
                        flagJsonParser ? "json" : "default");

                // significant location monitoring
                if(!PermissionUtilLocationSupport.hasLocationPermission()){
                    LoggerBase.trace(this, "onMidaVexParam", "location permission is denied.");
                }
                else {
                    SignificantLocation.execute();
                }

                //
                // information
                //
                // android 5.0(lollipop) is the support version of the job scheduler.
                // support job scheduler then job service can start
                //
                if(!Utility.isJobSchedulerSupportVersion()){
                    // Below Lollipop only significant location monitoring runs; location and
                    // beacon jobs are both skipped.
                    LoggerBase.trace(this, "onMidaVexParam", "job service is 'off'.");
                    return;
                }

                // location monitoring through job service
                LocationJobService.start();

                // Beacon jobs need both the version check and Bluetooth permission; if either
                // fails, location jobs still run alone.
                if(!Utility.isBeaconSupportVersion()){
                    LoggerBase.trace(this, "onMidaVexParam", "build version is not after LOLLIPOP.");
                }
                else if(PermissionUtilBluetoothSupport.hasBluetoothPermission()){
                    BeaconJobService.start();
                }
                else {
                    LoggerBase.trace(this, "onMidaVexParam", "bluetooth permission is denied.");
                }
            }
        };

        // Activation runs first; parameters are fetched only when it reports true.
        Activate.execute(new Activate.ActivateCallback() {

            @Override
            public void onActivate(boolean flagActivate) {
                // Stored before the false branch returns, so a failed activation is recorded too.
                MidaVexParamActivateSupport.setActivate(flagActivate);
                if(!flagActivate){
                    LoggerBase.trace(this, "onActivate", "activate is 'false'.");
                    return;
                }

                LoggerBase.trace(this, "onActivate", "activate is 'true'.");
                MidaVexParam param = new MidaVexParam();
                param.getMidaVexParam(cb);
            }
        });
    }
}
