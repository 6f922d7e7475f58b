/*
 * Fetches native ads for a tag through a chain of threads. It first gathers the request parameters
 * and writes them as cookies on the main thread. It then queues a job on one background
 * HandlerThread. That job sends the request from the UI thread through the shared web view and
 * blocks until the response or a 10-second timeout. Because the job thread blocks, queued requests
 * run one after another, and each one reaches its listener exactly once.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXAdCallCookieManager;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.Logger;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.models.PFXAd;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestParams;

import org.json.JSONArray;

public class PFXAdRequest {
    static HandlerThread adRequestHandlerThread;

    public static void requestAd(final Context context, final String tagId,
                                 final PFXRequestAdListener listener) {
        // Below API 14 the call returns quietly, and the listener gets neither callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }

        // The ad call is queued only after the parameters arrive and all three maps have been
        // written as cookies, so the cookies are set before the page request starts.
        PFXBidRequestParams.setCookieForAdCallParams(
                context,
                new PFXBidRequestParams.PFXBidRequestParamsListener() {
                    @Override
                    public void onSuccess(final HashMapEX baseParams, final HashMapEX deviceParams, final HashMapEX extParams) {
                        PFXThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    PFXAdCallCookieManager.setCookie(context, baseParams.getQuery(true));
                                    PFXAdCallCookieManager.setCookie(context, deviceParams.getQuery(true));
                                    PFXAdCallCookieManager.setCookie(context, extParams.getQuery(true));
                                } else {
                                    PFXAdCallCookieManager.setCookieOldApi(context, baseParams.getQuery(true));
                                    PFXAdCallCookieManager.setCookieOldApi(context, deviceParams.getQuery(true));
                                    PFXAdCallCookieManager.setCookieOldApi(context, extParams.getQuery(true));
                                }

                                // This is queued rather than run here because the job blocks on a
                                // latch that is released by a runnable posted to the UI thread.
                                // Blocking the main thread at this point would stop that release
                                // from ever running.
                                postAdRequestJobQueue(new Runnable() {
                                    @Override
                                    public void run() {
                                        adCallRequestOnUiThread(context, tagId, listener);
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * A new thread is started only when none exists or the old one has died. Each post uses a
     * fresh Handler on the same looper, so jobs still run one at a time in the order they were
     * posted.
     */
    static void postAdRequestJobQueue(Runnable runnable) {
        if ((adRequestHandlerThread == null) || (!adRequestHandlerThread.isAlive())) {
            adRequestHandlerThread = new HandlerThread("hogeThread");
            adRequestHandlerThread.start();
        }
        Handler curHandler = new Handler(adRequestHandlerThread.getLooper());
        curHandler.post(runnable);
    }

    /**
     * Despite its name, this runs on the job thread and stays blocked until a response or the
     * timeout releases it. For example, a response at 3 s cancels the timer and calls onResponse.
     * If the response comes at 12 s, the timeout has already called onErrorResponse, and the late
     * response is ignored.
     */
    static void adCallRequestOnUiThread(final Context context, final String tagId,
                                        final PFXRequestAdListener listener) {
        Logger.debug(">>>>>>>>>>>>>>> adCallRequestOnUiThread start");
        // A count of one means the first outcome alone frees the job thread.
        final CountDownLatch latch = new CountDownLatch(1);
        // A daemon timer, so it never keeps the process alive. It is cancelled when a
        // response arrives or once it has fired.
        final Timer timer = new Timer(true);
        // Whichever of the timeout and the response sets this first reports to the listener, and
        // the other returns without a callback.
        final AtomicBoolean finished = new AtomicBoolean(false);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling here ends the timer's own thread now that its single task has fired.
                timer.cancel();
                PFXThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!finished.compareAndSet(false, true)) {
                            return;
                        }
                        Logger.debug(">>>>>>>>>>>>>>> adCallRequestOnUiThread Timer run latch.countDown()");
                        latch.countDown();
                        // For tag "123" this gives "Sent AdCall Request...
                        // Timeout(123)[PFXE1006]".
                        String message = MessageFormat.format("Sent AdCall Request... Timeout({0})[PFXE1006]", tagId);
                        if (null != listener) {
                            listener.onErrorResponse(message);
                        }
                    }
                });
            }
        }, 10000); // 10sec間隔

        // The shared web view is created and driven on the UI thread, so its first construction
        // also happens there.
        PFXThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debug(">>>>>>>>>>>>>>> adCallRequestOnUiThread runOnUiThread run");
                PFXAdCallRequestExecutor
                        .getInstance(context)
                        .request(new PFXAdCallRequestExecutor.PFXAdCallQueueManagerListener() {
                                     @Override
                                     public void onAdCallResponse(JSONArray ads) {
                                         Logger.debug(">>>>>>>>>>>>>>> adCallRequestOnUiThread runOnUiThread onAdCallResponse");
                                         // The timer is cancelled even when the timeout has
                                         // already won, which stops it from firing later.
                                         timer.cancel();
                                         if (!finished.compareAndSet(false, true)) {
                                             return;
                                         }
                                         // toPFXAds returns null on malformed JSON, and that case
                                         // falls into the no-ads branch along with an empty list.
                                         ArrayList<PFXAd> pfxAds = PFXAdResponse
                                                 .toPFXAds(ads, tagId);

                                         if ((null != pfxAds) && (pfxAds.size() > 0)) {
                                             // The placement count, positions and interval sent to
                                             // the listener come from the first ad only.
                                             PFXAd tmpPfxAd = pfxAds.get(0);
                                             if (null != listener) {
                                                 listener.onResponse(pfxAds,
                                                         tmpPfxAd.getPlcmtcnt(),
                                                         tmpPfxAd.getAdPositions(),
                                                         tmpPfxAd.getInterval());
                                             }

                                             Logger.debug(">>>>>>>>>>>>>>> adCallRequestOnUiThread runOnUiThread onAdCallResponse latch.countDown()");
                                             latch.countDown();

                                         } else {
                                             if (null != listener) {
                                                 listener.onErrorResponse("Sent AdCall Request... No Ads[PFXE1004]");
                                             }
                                             // The latch is released in both branches so that the
                                             // next queued request can run.
                                             latch.countDown();
                                         }
                                     }
                                 }, getAdCallRequestEndPoint(tagId)
                        );
            }
        });
        // On interrupt the trace is printed and the job ends, while the timer and the request keep
        // running and still report to the listener.
        try {
            Logger.debug(">>>>>>>>>>>>>>> adCallRequestOnUiThread latch.await()");
            // Blocks the job thread until a response or the timeout arrives
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static String PFX_AD_REQUEST_SCHEME_DEV = "https";
    private static String PFX_AD_REQUEST_DOMAIN_DEV = "s3-ap-northeast-1.amazonaws.com";
    private static String PFX_AD_REQUEST_PATH_DEV = "example-work-public/sample_user/tags/NNNNN/pfx_sample-js-279_mock.html";
    private static String PFX_AD_REQUEST_PATH_STG = "tags/%s/pfx.html";
    private static String PFX_AD_REQUEST_PATH_PRD = "tags/%s/pfx.html";

    /**
     * DEV always returns the fixed mock URL and ignores tagId. STG and PRD insert the tag into the
     * path, so tag "123" gives the path "tags/123/pfx.html".
     */
    static String getAdCallRequestEndPoint(String tagId) {
        if (PFXBuildConfigure.PFX_NATIVE_AD_ENV == PFXBuildConfigure.PFXBuildEnv.DEV) {
            return String.format("%s://%s/%s", PFX_AD_REQUEST_SCHEME_DEV, PFX_AD_REQUEST_DOMAIN_DEV, PFX_AD_REQUEST_PATH_DEV);
        } else if (PFXBuildConfigure.PFX_NATIVE_AD_ENV == PFXBuildConfigure.PFXBuildEnv.STG) {
            return String.format("%s://%s/%s", "https", "stg-cdn.adservice.example", String.format(PFX_AD_REQUEST_PATH_STG, tagId));
        } else { // PRD
            return String.format("%s://%s/%s", "https", "cdn.adservice.example", String.format(PFX_AD_REQUEST_PATH_PRD, tagId));
        }
    }

    /**
     * onResponse receives the ads together with the first ad's placement count, positions and
     * interval. onErrorResponse receives the timeout or no-ads message. Both are called from
     * runnables posted to the UI thread or from the web view's callback.
     */
    public interface PFXRequestAdListener {
        public void onResponse(ArrayList<PFXAd> pfxAds, Integer plcmtcnt, ArrayList<Integer> positions, Integer interval);
        public void onErrorResponse(String message);
    }
}
