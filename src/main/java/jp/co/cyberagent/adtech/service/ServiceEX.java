/*
 * Base class for services that work with ServiceManager: onBind hands out a BinderEX whose
 * getService() returns the running instance, which ServiceConnectionEX unwraps and passes on to
 * the listener support. onCreate makes sure ContextUtil holds a context before the subclass's
 * onStart runs, and onDestroy calls onStop. The context that update() notifies is stored later
 * through setContext, when a connection completes.
 */
package jp.co.cyberagent.adtech.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import jp.co.cyberagent.adtech.ClassUtilCallSupport;
import jp.co.cyberagent.adtech.ContextUtil;
import jp.co.cyberagent.adtech.ContextUtilContextSupport;
import jp.co.cyberagent.adtech.LoggerBase;

/**
 * This class corresponds to android.app.Service.
 * 
 */
public abstract class ServiceEX extends Service {
    
    /**
     * ServiceConnectionEX casts every IBinder it receives to this type, so a subclass that
     * overrides onBind must still return a BinderEX; as an inner class it reaches the enclosing
     * service instance.
     */
    public class BinderEX extends Binder {
        public ServiceEX getService() {
            return ServiceEX.this;
        }
    }
    
    /**
     * called when the service is created.
     */
    public abstract void onStart();
    
    /**
     * called when the service is destroyed.
     */
    public abstract void onStop();
    
    /**
     * Assigned by ServiceManagerListenerSupport.onServiceConnected to the context that registered
     * the service; stays null until a connection completes.
     */
    protected Context context = null;


    public void finish() {
        LoggerBase.trace(this, "finish", "finish is called.");

        // Because ServiceManager.register both binds and starts the service, stopping it this way
        // ends it only once no BIND_AUTO_CREATE bindings remain.
        stopSelf();
    }
    
    /**
     * This is the called service.
     * Returns a binder that gives access to this service.
     * 
     * {@inheritDoc}
     */
    public IBinder onBind(Intent intent) {
        
        LoggerBase.trace(this, "onBind", "begin.");
        
        LoggerBase.trace(this, "onBind", "service is now started.");
        
        LoggerBase.trace(this, "onBind", "end.");
        
        // A new binder is built on each call, but every one points back at this same service
        // instance.
        return new BinderEX();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // ContextUtil is initialized with the base context only when no context is held yet, and
        // before onStart, so subclass start code can rely on it.
        if (!ContextUtilContextSupport.hasContext()) {
            ContextUtil.initialize(getBaseContext());
            LoggerBase.trace(this, "onCreate", "Resource does not have context.");
        }
        
        LoggerBase.trace(this, "onCreate", "begin.");
        
        onStart();
        
        LoggerBase.trace(this, "onCreate", "end.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        LoggerBase.trace(this, "onDestroy", "begin.");
        
        onStop();
        
        LoggerBase.trace(this, "onDestroy", "end.");
    }

    @Override
    public void onRebind(Intent intent) {
        LoggerBase.trace(this, "onRebind", "begin.");

        LoggerBase.trace(this, "onRebind", "service is already started.");
        
        LoggerBase.trace(this, "onRebind", "end.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onUnbind(Intent intent) {
        LoggerBase.trace(this, "onUnbind", "begin.");
        
        LoggerBase.trace(this, "onUnbind", "end");
        
        // Returning true asks the system to call onRebind rather than onBind when clients bind
        // again; onRebind here only logs.
        return true;
    }

    
    /**
     * Sets the context notified by update().
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }
    

    /**
     * Calls onServiceUpdate by reflection on the stored context, but only when that context
     * implements ServiceListener; with no context nothing is called, and true is returned in every
     * case.
     */
    public boolean update() {
        
        LoggerBase.trace(this, "update", "update is called.");
        
        if (context != null) {
            if (context instanceof ServiceManager.ServiceListener) {
                // call listener's method via reflection.
                ClassUtilCallSupport.call(context, "onServiceUpdate");
            }
        }
        else {
            return true;
        }
        
        return true;
    }
}
