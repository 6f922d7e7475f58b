/*
 * Static registry of bound services, built as one inheritance chain: ServiceManager extends the
 * boot, connection, receiver, listener, service and property support classes, which share static
 * Hashtables. register creates or reuses a receiver and connection keyed by context and service
 * class, stores them with the listener, registers the receiver, then binds and starts the service.
 * When the connection reports back, the listener support stores the service by class so that get
 * can return it. unregister unbinds and unregisters for an activity.
 */
package jp.co.cyberagent.adtech.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import jp.co.cyberagent.adtech.BroadcastReceiverEX;
import jp.co.cyberagent.adtech.LoggerBase;

public class ServiceManager extends ServiceManagerBootCompletedSupport {
    
    /**
     * listener interface at activity when connection service.
     */
    public interface ServiceListener {
        /**
         * Called after the service has been stored and given its context, so get(clazz) already
         * returns it inside this callback.
         */
        public void onServiceConnected(ServiceEX service);
        /**
         * Called before the service, receiver, connection and listener entries for the key are
         * removed.
         */
        public void onServiceDisconnected();
    }
    
    /**
     * 
     * @param clazz is use key.
     * @return service.
     */
    public static ServiceEX get(Class clazz) {

        LoggerBase.trace(ServiceManager.class, "get", "registered service size is '%d'.",
                ServiceManagerServiceSupport.services.size());

        if (!has(clazz)) {
            LoggerBase.trace(ServiceManager.class, "get", "service is not available, call initialize first.");

            return null;
        }
        
        // services is keyed by class alone, so every context bound to the same class sees the same
        // instance.
        ServiceEX service = ServiceManagerServiceSupport.services.get(clazz);
        
        if (service == null) {
            LoggerBase.warn(ServiceManager.class, "get",
                    "service key is exist, but service is null, already called stopSelf()?");
        }
        
        return service;
    }
    
    /**
     * 
     * @param clazz is use key.
     * @return true is service has.
     */
    public static boolean has(Class clazz) {
        if (!ServiceManagerServiceSupport.services.containsKey(clazz)) {
            LoggerBase.trace(ServiceManager.class, "has", "'%s' is not registered.", clazz.getName());

            return false;
        }
        
        LoggerBase.trace(ServiceManager.class, "has", "'%s' is registered.", clazz.getName());

        return true;
    }
    
    /**
     * initialize and start service.
     * @param context context.
     * @param listener service listener, may be null.
     * @param clazz must extends ServiceEX class.
     */
    public static boolean register(Context context, Class clazz, ServiceListener listener) {
        
        // The key is "<context.toString()>_<clazz.toString()>", so the same service class
        // registered from two activities gets two separate keys, receivers, connections and
        // listeners.
        String key = ServiceManagerPropertySupport.getKey(context, clazz);
        
        // These look up the receiver and connection for the key and create and store new ones when
        // absent, so a repeated register from the same context reuses the same objects.
        BroadcastReceiverEX broadcastReceiverEX = ServiceManagerPropertySupport.getBroadcastReceiverEX(context, clazz);
        ServiceConnectionEX serviceConnectionEX = ServiceManagerPropertySupport.getServiceConnectionEX(context, clazz);
        
        if (broadcastReceiverEX == null || serviceConnectionEX == null) {
            LoggerBase.error(ServiceManager.class, "initialize", "failed to get receiver or connection.");

            return false;
        }

        ServiceManagerReceiverSupport.addReceiver(key, broadcastReceiverEX);
        ServiceManagerConnectionSupport.addConnection(key, serviceConnectionEX);
        
        // A null listener is accepted and simply not stored.
        ServiceManagerListenerSupport.addListener(key, listener);
        
        // The receiver only gets broadcasts whose action equals the key. Binding delivers the
        // service asynchronously through the connection, so get(clazz) returns null until
        // onServiceConnected has run.
        Intent intent = new Intent(context, clazz);
        
        // register receiver.
        context.registerReceiver(
                broadcastReceiverEX,
                new IntentFilter(key));
        
        // bind to service.
        context.bindService(
                intent,
                serviceConnectionEX,
                Context.BIND_AUTO_CREATE);
        
        // start service.
        context.startService(intent);
        
        
        LoggerBase.trace(ServiceManager.class, "initialize", "service '%s' is initialized.", clazz.getName());

        return true;
    }
    
    /**
     * 
     * @param activity target
     * @param clazz service
     * @return true is success
     */
    public static boolean unregister(Activity activity, Class clazz) {
        
        // Both steps rebuild the key from this activity, so it must be the same context that was
        // passed to register; the map entries are not removed here.
        ServiceManagerConnectionSupport.unbindService(activity, clazz);
        
        ServiceManagerReceiverSupport.unregisterReceiver(activity, clazz);
        
        return true;
    }
}
