package jp.co.cyberagent.adtech.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import jp.co.cyberagent.adtech.LoggerBase;

/**
 * connection extension class.
 * actually call ServiceManagerListenerSupport::onServiceConnected() method.
 * 
 */
public class ServiceConnectionEX implements ServiceConnection {

    /**
     * Kept so the callbacks rebuild the same key that register() computed from this exact context
     * object.
     */
    protected Context context = null;
    
    /**
     * target service class.
     */
    protected Class clazz = null;
    
    /**
     * constructor.
     * @param context context
     * @param clazz target class object
     */
    public ServiceConnectionEX(Context context, Class clazz) {
        this.context = context;
        this.clazz = clazz;
    }
    
    /**
     * callback when the service connected.
     * 
     * {@inheritDoc}
     */
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        
        if (service == null) {
            LoggerBase.warn(this, "onServiceConnected", "service is null.");
        }
        
        // The binder must be a ServiceEX.BinderEX, as returned by ServiceEX.onBind; the cast below
        // relies on the service running in this process.
        LoggerBase.trace(this, "onServiceConnected", "componentName is '%s'.", componentName.getPackageName());

        // call listeners.
        ServiceManagerListenerSupport.onServiceConnected(context, clazz, ((ServiceEX.BinderEX) service).getService());
    
    }

    /**
     * callback when the service disconnected.
     * 
     * {@inheritDoc}
     */
    public void onServiceDisconnected(ComponentName componentName) {
        // The platform calls this when the connection is lost, not on a normal unbind; it clears
        // every entry for this key.
        LoggerBase.trace(this, "onServiceDisconnected", "componentName is '%s'.", componentName.getPackageName());

        // call listeners.
        ServiceManagerListenerSupport.onServiceDisconnected(context, clazz);
    }
}
