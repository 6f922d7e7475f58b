package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.ClearCacheRequest;

/**
 * Runs added requests one after another on a dispatcher thread and delivers their results on the
 * main thread. Requests added before start() wait for it.
 */
public class RequestQueue {

    private final Cache cache;
    private final Network network;
    private final BlockingQueue<Request<?>> queue = new LinkedBlockingQueue<Request<?>>();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private Thread dispatcher;

    public RequestQueue(Cache cache, Network network) {
        this.cache = cache;
        this.network = network;
    }

    public void start() {
        stop();
        dispatcher = new Thread(new Runnable() {
            @Override
            public void run() {
                cache.initialize();
                while (!Thread.currentThread().isInterrupted()) {
                    Request<?> request;
                    try {
                        request = queue.take();
                    } catch (InterruptedException e) {
                        return;
                    }
                    process(request);
                }
            }
        }, "pfx-volley-dispatcher");
        dispatcher.setDaemon(true);
        dispatcher.start();
    }

    public void stop() {
        if (dispatcher != null) {
            dispatcher.interrupt();
            dispatcher = null;
        }
    }

    public <T> Request<T> add(Request<T> request) {
        queue.add(request);
        return request;
    }

    private <T> void process(final Request<T> request) {
        if (request.isCanceled()) {
            return;
        }
        if (request instanceof ClearCacheRequest) {
            ((ClearCacheRequest) request).clear(cache);
            deliver(request, Response.success((T) null));
            return;
        }
        Response<T> response;
        while (true) {
            try {
                NetworkResponse networkResponse = network.performRequest(request);
                response = request.parseNetworkResponse(networkResponse);
                break;
            } catch (VolleyError error) {
                if (error.networkResponse == null && request.getRetryPolicy().retry()) {
                    continue;
                }
                response = Response.error(error);
                break;
            }
        }
        deliver(request, response);
    }

    private <T> void deliver(final Request<T> request, final Response<T> response) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    return;
                }
                if (response.isSuccess()) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response.error);
                }
            }
        });
    }
}
