package jp.co.cyberagent.adtech.service;

import android.content.Context;

import jp.co.cyberagent.adtech.BroadcastReceiverEX;
import jp.co.cyberagent.adtech.LoggerBase;

public class ServiceManagerPropertySupport {
    
    /**
     * 
     * @param context context
     * @param clazz clazz
     * @return String.
     */
    protected static String getKey(Context context, Class clazz) {

        // For a service class pkg.MyService the key is "<context.toString()>_class pkg.MyService",
        // since Class.toString() prefixes "class ". Two different context objects give different
        // keys.
        String keys = String.format("%s_%s", context.toString(), clazz.toString());
        
        LoggerBase.trace(ServiceManager.class, "getKey", "keys is '%s'.", keys);
        
        return keys;
    }
    
    /**
     * get BroadcastReceiverEX.
     * @param context .
     * @param clazz must extends ServiceEX class.
     * @return receiver for the key.
     */
    protected static BroadcastReceiverEX getBroadcastReceiverEX(Context context, Class clazz) {

        // get receiver's key.
        String key = getKey(context, clazz);
        
        // check send receiver. if not contains, create.
        if (!ServiceManagerReceiverSupport.receivers.containsKey(key)) {
            // Created on first request and reused afterwards, so each context and class pair keeps
            // a single receiver.
            BroadcastReceiverEX broadcastReceiverEX = new BroadcastReceiverEX();
            ServiceManagerReceiverSupport.receivers.put(key, broadcastReceiverEX);
        }
        
        return ServiceManagerReceiverSupport.receivers.get(key);
    }
    
    /**
     * get ServiceConnectionEX.
     * @param context .
     * @param clazz must extends ServiceEX class.
     * @return connection for the key.
     */
    protected static ServiceConnectionEX getServiceConnectionEX(Context context, Class clazz) {
        
        // get connection's key.
        String key = getKey(context, clazz);
        
        // check connection. if not contains, create.
        if (!ServiceManagerConnectionSupport.connections.containsKey(key)) {
            // The connection captures this context, which lets its callbacks recompute the same
            // key.
            ServiceConnectionEX serviceConnectionEX = new ServiceConnectionEX(context, clazz);
            ServiceManagerConnectionSupport.connections.put(key, serviceConnectionEX);
        }
        
        return ServiceManagerConnectionSupport.connections.get(key);
    }
}
