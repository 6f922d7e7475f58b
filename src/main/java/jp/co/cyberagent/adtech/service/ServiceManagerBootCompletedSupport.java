/*
 * Adds static startService overloads that start a service by class or by intent with no context
 * argument, delegating both to ResourceServiceSupport.
 */
package jp.co.cyberagent.adtech.service;

import android.content.Intent;

import jp.co.cyberagent.adtech.ResourceServiceSupport;

public class ServiceManagerBootCompletedSupport extends ServiceManagerConnectionSupport {
    
    public static boolean startService(Class clazz) {
        return ResourceServiceSupport.startService(clazz);
    }
    
    public static boolean startService(Intent intent) {
        return ResourceServiceSupport.startService(intent);
    }
}
