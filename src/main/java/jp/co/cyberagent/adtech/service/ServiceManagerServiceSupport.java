/*
 * Stores connected ServiceEX instances by class in a static Hashtable, the map that
 * ServiceManager.get and has read; entries are added on connect and removed on disconnect through
 * the listener support.
 */
package jp.co.cyberagent.adtech.service;

import java.util.Hashtable;

import jp.co.cyberagent.adtech.LoggerBase;

public class ServiceManagerServiceSupport extends ServiceManagerPropertySupport {
    
    protected static Hashtable<Class, ServiceEX> services = new Hashtable<Class, ServiceEX>();

    protected static boolean addService(Class clazz, ServiceEX service) {
        
        if (clazz == null || service == null) {
            LoggerBase.error(ServiceManagerServiceSupport.class, "addService", "clazz or service is null.");

            return false;
        }
        
        // One instance per class: a later connection for the same class, from any context,
        // replaces the stored one.
        services.put(clazz, service);
        
        return true;
    }
    
    protected static boolean removeService(Class clazz) {
        
        if (clazz == null) {
            LoggerBase.error(ServiceManagerServiceSupport.class, "removeService", "clazz is null.");

            return false;
        }
        
        // Removing a class that is absent does nothing and still returns true.
        services.remove(clazz);
        
        return true;
    }
}
