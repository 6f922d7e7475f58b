/*
 * Holds the ServiceConnectionEX for each context-and-class key in a static Hashtable shared by the
 * whole chain, with null-checked add, lookup and remove helpers and the unbind step used by
 * ServiceManager.unregister.
 */
package jp.co.cyberagent.adtech.service;

import android.app.Activity;

import java.util.Hashtable;

import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.activity.ActivityUtil;

public class ServiceManagerConnectionSupport extends ServiceManagerReceiverSupport {
    
    /**
     * Hashtable throws on null keys or values, which is why each helper checks for null first and
     * logs instead.
     */
    protected static Hashtable<String, ServiceConnectionEX> connections = new Hashtable<String, ServiceConnectionEX>();
    
    protected static boolean addConnection(String key, ServiceConnectionEX serviceConnectionEX) {
        
        if (key == null || serviceConnectionEX == null) {
            LoggerBase.error(ServiceManagerConnectionSupport.class,
                    "addConnection", "key or connection is null.");

            return false;
        }
        
        // A second add for the same key replaces the earlier connection.
        connections.put(key, serviceConnectionEX);
        
        return true;
    }

    
    protected static ServiceConnectionEX getConnection(String key) {
        if (!hasConnection(key)) {
            return null;
        }
        
        return connections.get(key);
    }
    
    protected static boolean hasConnection(String key) {
        if (key == null) {
            LoggerBase.error(ServiceManagerConnectionSupport.class, "hasConnection", "key is null.");

            return false;
        }
        
        return connections.containsKey(key);
    }
    
    protected static boolean removeConnecion(String key) {

        if (key == null) {
            LoggerBase.error(ServiceManagerConnectionSupport.class, "removeConnecion", "key is null.");

            return false;
        }
        
        // Removing a key that is absent does nothing and still returns true.
        connections.remove(key);
        
        return true;
    }
    
    protected static boolean unbindService(Activity activity, Class clazz) {
        
        String key = ServiceManagerPropertySupport.getKey(activity, clazz);
        
        if (!hasConnection(key)) {
            // nothing to unbind.
            return true;
        }
        
        // The connection entry stays in the map after unbinding.
        return ActivityUtil.unbindService(activity, getConnection(key));
    }
}
