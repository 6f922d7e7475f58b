/*
 * Keeps the ServiceListener for each key and turns connection callbacks into registry updates. On
 * connect it stores the service by class, gives it the registering context and notifies the
 * listener; on disconnect it notifies the listener first, then clears the service, receiver,
 * connection and listener entries. The context passed in is the one given to the
 * ServiceConnectionEX constructor, so keys built here match those built in register.
 */
package jp.co.cyberagent.adtech.service;

import android.content.Context;

import java.util.Hashtable;

import jp.co.cyberagent.adtech.LoggerBase;

public class ServiceManagerListenerSupport extends ServiceManagerServiceSupport {
    
    /**
     * Keyed like the other maps, so a listener only hears about the binding made from the context
     * it was registered with.
     */
    protected static Hashtable<String, ServiceManager.ServiceListener> listeners = new Hashtable<String, ServiceManager.ServiceListener>();

    protected static boolean addListener(String key, ServiceManager.ServiceListener listener) {
        
        // A null listener is skipped before the key check and counts as success; a later non-null
        // listener for the same key replaces the earlier one.
        if (listener == null) {
            return true;
        }
        
        if (key == null) {
            LoggerBase.error(ServiceManagerListenerSupport.class, "addListener", "key is null.");

            return false;
        }
        
        listeners.put(key, listener);
        
        return true;
    }
    
    protected static boolean hasListener(String key) {

        if (key == null) {
            LoggerBase.error(ServiceManagerListenerSupport.class, "hasListener", "key is null.");

            return false;
        }
        
        return listeners.containsKey(key);
    }
    
    /**
     * This method is called from ServiceConnectionEX onServiceConnected() method.
     * @param context context.
     * @param clazz must extends ServiceEX class.
     * @param service connected service.
     * @return true is succeeded.
     */
    public static boolean onServiceConnected(Context context, Class clazz, ServiceEX service) {

        // Stored before the listener runs, replacing any instance held for this class from an
        // earlier connection from any context.
        ServiceManagerServiceSupport.addService(clazz, service);

        LoggerBase.trace(ServiceManager.class, "onServiceConnected",
                "service '%s' is connected.", clazz.getName());

        LoggerBase.trace(ServiceManager.class, "onServiceConnected",
                "registered service size is '%d'.", ServiceManagerServiceSupport.services.size());
        
        // Same context and class as in register, so this matches the key addListener used.
        String key = ServiceManagerPropertySupport.getKey(context, clazz);
        
        // service must have context, before the listener uses it.
        service.setContext(context);
        
        // call listeners.
        if (listeners.containsKey(key)) {
            listeners.get(key).onServiceConnected(service);
        }
    
        return true;
    }
    
    public static boolean onServiceDisconnected(Context context, Class clazz) {
        
        String key = ServiceManagerPropertySupport.getKey(context, clazz);
        
        // call listeners.
        if (listeners.containsKey(key)) {
            // The listener runs before the entries go, so it can still call get(clazz);
            // removeService then drops the entry by class alone, which affects every context bound
            // to that class.
            listeners.get(key).onServiceDisconnected();
        }
        
        // remove service by key.
        ServiceManagerServiceSupport.removeService(clazz);
        
        // remove receiver.
        ServiceManagerReceiverSupport.removeReceiver(key);
        
        // remove connection.
        ServiceManagerConnectionSupport.removeConnecion(key);
        
        // remove listener.
        ServiceManagerListenerSupport.removeListener(key);
        
        return true;
    }
    
    protected static boolean removeListener(String key) {

        if (key == null) {
            LoggerBase.error(ServiceManagerListenerSupport.class, "removeListener", "key is null.");

            return false;
        }
        
        // Removing a key that is absent does nothing and still returns true.
        listeners.remove(key);
        
        return true;
    }
}
