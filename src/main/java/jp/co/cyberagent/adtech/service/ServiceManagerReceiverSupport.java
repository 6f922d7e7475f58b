/*
 * Keeps the BroadcastReceiverEX for each context-and-class key in a static Hashtable, with
 * null-checked add, get, has and remove helpers, and unregisters an activity's receiver during
 * ServiceManager.unregister. Entries are created by
 * ServiceManagerPropertySupport.getBroadcastReceiverEX and removed when the service disconnects.
 */
package jp.co.cyberagent.adtech.service;

import android.app.Activity;

import java.util.Hashtable;

import jp.co.cyberagent.adtech.BroadcastReceiverEX;
import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.activity.ActivityUtil;

public class ServiceManagerReceiverSupport extends ServiceManagerListenerSupport {
    
    /**
     * Hashtable throws on null keys or values, so each helper checks for null first.
     */
    protected static Hashtable<String, BroadcastReceiverEX> receivers = new Hashtable<String, BroadcastReceiverEX>();
    
    protected static boolean addReceiver(String key, BroadcastReceiverEX receiver) {
        
        if (key == null || receiver == null) {
            LoggerBase.error(ServiceManagerReceiverSupport.class,
                    "addReceiver", "key or receiver is null.");

            return false;
        }
        
        // A second add for the same key replaces the earlier receiver.
        receivers.put(key, receiver);
        
        return true;
    }

    
    protected static BroadcastReceiverEX getReceiver(String key) {
        // Returns null both for a null key, which is logged, and for a key with no receiver.
        if (!hasReceiver(key)) {
            return null;
        }
        
        return receivers.get(key);
    }
    
    protected static boolean hasReceiver(String key) {
        if (key == null) {
            LoggerBase.error(ServiceManagerReceiverSupport.class, "hasReceiver", "key is null.");

            return false;
        }
        
        return receivers.containsKey(key);
    }
    
    protected static boolean removeReceiver(String key) {

        if (key == null) {
            LoggerBase.error(ServiceManagerReceiverSupport.class, "removeReceiver", "key is null.");

            return false;
        }
        
        // Removing a key that is absent does nothing and still returns true.
        receivers.remove(key);
        
        return true;
    }
    
    protected static boolean unregisterReceiver(Activity activity, Class clazz) {

        // receiver and connection are registered together,
        // so no connection means nothing to unregister.
        String key = ServiceManagerPropertySupport.getKey(activity, clazz);
        
        if (!ServiceManagerConnectionSupport.hasConnection(key)) {
            return true;
        }
        
        // The stored receiver goes to ActivityUtil; its entry stays in receivers afterwards.
        return ActivityUtil.unregisterReceiver(activity, getReceiver(key));
    }
    
}
