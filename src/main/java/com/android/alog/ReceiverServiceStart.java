/*
 * Handles airplane-mode, boot, SIM-state, restart and app foreground/background broadcasts, and
 * does the work off the main thread through goAsync(). onReceive keeps the PendingResult and
 * passes an AsyncReceiveTask to AlogReceiverSub. While that result is held, it drops further
 * intents. The task checks the API level, the agreement flag and the config, then dispatches on
 * the action to start collection, either by scheduling jobs or by starting ServiceStateManagement.
 * Its finally block calls finishReceiver, which finishes the result and clears the shared fields
 * so the next broadcast is accepted.
 */
package com.android.alog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class ReceiverServiceStart extends BroadcastReceiver  {
	/**
	 * Set by goAsync() in onReceive and reset to null by finishReceiver; while non-null, onReceive
	 * ignores new intents.
	 */
	BroadcastReceiver.PendingResult pendingResult;
	AsyncReceiveTask asyncTask;
	AlogReceiverSub receiverSub;
	
	public ReceiverServiceStart()
	{
		this.pendingResult = null;
	}
	
	/**
	 * Holds the context and intent of one broadcast, so the checks and dispatch run on whatever
	 * thread AlogReceiverSub uses.
	 */
	class AsyncReceiveTask implements Runnable
	{
		Intent intent;
		Context context;
		
		AsyncReceiveTask(Context context, Intent intent)
		{
			this.context = context;
			this.intent = intent;

		}
		
		@Override
		public void run()
		{
			AlogLog.debug("ReceiverServiceStart", "start goAsync() thread name = "+Thread.currentThread().getName());

			final String ACTION_BOOT_COMPLETED="android.intent.action.BOOT_COMPLETED";
			final String ACTION_QUICKBOOT_POWERON="com.htc.intent.action.QUICKBOOT_POWERON";
			try 
			{
				// leaving this block ends the task and logs "end goAsync()"
				handleIntent:
				if(intent != null && context != null) 
				{
					String action = intent.getAction();
					AlogLog.debug("ReceiverServiceStart", "action = "+action);
					
					// Returning here or at the agreement check still runs the finally block, so
					// the receiver is finished, but the closing "end goAsync()" log is skipped.
					if(!AlogUtil.isSupportedApiLevel(context, true))
					{
						AlogLog.debug("ReceiverServiceStart", "end - API level NG - " + "onReceive(Context, Intent)");
						return;
					}
					
					if(!AlogAgreement.isEnabled(context))
					{
						AlogLog.debug("ReceiverServiceStart", "end2 - enable off - " + "onReceive(Context, Intent)");
						return;
					}
					
					// A saved config is used when present. If none is saved and the loader reports
					// no config available, every action is skipped. Otherwise a config is loaded
					// fresh.
					AlogConfig config = ActionUtil.getSavedConfig(context);
					if(!AlogConfigLoader.isConfigAvailable(context) && config == null)
					{
						break handleIntent;
					}
					
					if(config == null)
					{
						AlogConfigLoader config_loader = new AlogConfigLoader();
						config_loader.load(context);
						config = config_loader.getConfig();
					}
						
					if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) 
					{
						if(AlogUtils.canStartService(context) == true)
						{
							int airPlaneMode = 0;
							// A missing "state" extra counts as false, so the service is started
							// and code 100 is saved; a true state only saves 101.
							if (intent.getBooleanExtra("state", false) == false) 
							{
								sendStartService(context);
								airPlaneMode = 100;
								AlogLog.debug("ReceiverServiceStart", "start service - airPlaneMode OFF");
							} else 
							{	
								airPlaneMode = 101;	
							}
							
							AlogActionHandler.saveAction(context, config, airPlaneMode);
						}
						
						break handleIntent;
					}
					
					// After a boot, if the service cannot start now, an alarm re-sends the restart
					// action to this receiver five minutes later. Code 110 is saved only when
					// isActionTarget accepts the action.
					if (ACTION_BOOT_COMPLETED.equals(action) == true || ACTION_QUICKBOOT_POWERON.equals(action) == true)
					{
						if(AlogUtils.canStartService(context) == true)
						{
							sendStartService(context);
							AlogLog.debug("ReceiverServiceStart", "start service - boot complete");
						}  
						else
						{	
							sendServiceRestartBroadcast(context);
							AlogLog.debug("ReceiverServiceStart", "restart broadcast - boot complete");
						}
		
						if(AlogActionHandler.isActionTarget(context, action, config)) 
						{		
							AlogActionHandler.saveAction(context, config, 110);
						}

						break handleIntent;
					}
					
					if("android.intent.action.SIM_STATE_CHANGED".equals(action) == true)
					{
						if(AlogUtils.canStartService(context) == true)
						{
							sendStartService(context);
							AlogLog.debug("ReceiverServiceStart", "start service - sim state change");
						}
						break handleIntent;
					}
					
					// This action comes from the alarm set in sendServiceRestartBroadcast, and it
					// is retried only through that path.
					if("com.android.alog.restart".equals(action) == true)
					{
						if(AlogUtils.canStartService(context) == true)
						{
							sendStartService(context);
							AlogLog.debug("ReceiverServiceStart", "start service - restart");
						}
						break handleIntent;
					}
					
					// Unlike the other actions, these notifications are not gated by
					// canStartService.
					if("com.android.alog.notify_app_foreground".equals(action) == true
						|| "com.android.alog.notify_app_background".equals(action) == true)
					{
						sendNotify(context, action, config);
					}
					
				} 
				else
				{
					AlogLog.debug("ReceiverServiceStart", "end1 - onReceive(Context, Intent)");
					return;
				}
	
			}
			catch(Exception e)
			{ 
				// Exceptions are only logged; the finally block still releases the pending
				// broadcast.
				AlogLog.error("ReceiverServiceStart", e);
			}
			
			finally 
			{
				finishReceiver();
			}
			
			AlogLog.debug("ReceiverServiceStart", "end goAsync()");

		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		AlogLog.debug("ReceiverServiceStart", "start - onReceive(Context, Intent)");
		
		if(context == null || intent == null)
		{
			AlogLog.debug("ReceiverServiceStart", "end - " + "onReceive(Context, Intent)");
			return;
		}

		if(pendingResult == null)
		{
			pendingResult = goAsync();
						
			asyncTask = new AsyncReceiveTask(context, intent);
			receiverSub = new AlogReceiverSub(asyncTask);
			// If the worker cannot be started, the broadcast is finished at once so the
			// PendingResult does not stay held and block later intents.
			if(!receiverSub.start())
			{
				finishReceiver();
			}
		}
		else
		{
			AlogLog.debug("ReceiverServiceStart", "PendingResult not null skip Intent");
		}

		AlogLog.debug("ReceiverServiceStart", "end - onReceive(Context, Intent)");
	}
	
	
	private void sendNotify(Context context, String action, AlogConfig config)
	{
		AlogLog.debug("ReceiverServiceStart", "start - "
				+ "sendNotify(Context,String)");
		
		if(AlogUtil.isNotifyEnabled() == true)
		{
			// Any action other than the background one is scheduled as a foreground notification.
			if(action.equals("com.android.alog.notify_app_background") == true)
			{
				AlogJobService.scheduleNotify(context, config, "notify_background", false);
			}
			else
			{
				AlogJobService.scheduleNotify(context, config, "notify_foreground", false);
			}	
		}
		
		AlogLog.debug("ReceiverServiceStart", "end - "
				+ "sendNotify(Context,String)");
	}		
	
	
	private  void sendStartService(Context context)
	{
		AlogLog.debug("ReceiverServiceStart", "start - "
				+ "sendStartService(Context)");
			
		// The job path ignores the caller's config and loads its own. It cancels by mAlogJobID
		// when checkAndCancelSchedule decides to, schedules auto collection only if no such job
		// exists, and then schedules the monitoring receiver.
		if(AlogUtil.useJobScheduler() == true)
		{
			AlogConfigLoader config_loader = new AlogConfigLoader();
			config_loader.load(context);
			AlogConfig config = config_loader.getConfig();
				
			AlogJobService.checkAndCancelSchedule(context, config.mAlogJobID);			
			if(AlogJobService.checkSchedule(context, "auto_collection", config.mAlogJobID) == false)
			{			
				AlogJobService.scheduleAutoLog(context, config);
			}
			AlogJobService.scheduleMonitoringReceiver(context, config, true);		
		}
		else
		{
			final Intent service_startintent
			= new Intent(context, ServiceStateManagement.class);
			
			service_startintent.setAction("com.android.alog.service_start");
			
			// Start failures from IllegalStateException or SecurityException are logged and
			// swallowed, so the calling action still saves its state.
			try
			{
				context.startService(service_startintent);
				
			}
			catch (IllegalStateException e)
			{
				AlogLog.debug("ReceiverServiceStart", "startService() IllegalStateException");
				
			} catch (SecurityException e)
			{
				AlogLog.debug("ReceiverServiceStart", "startService() SecurityException");
			}	
		}

		AlogLog.debug("ReceiverServiceStart", "end - "
				+ "sendStartService(Context)");
	}
	
	private void sendServiceRestartBroadcast(Context context)
	{
		AlogLog.debug("ReceiverServiceStart", "start - "
				+ "sendServiceRestartBroadcast(Context)");
	
		// retry in 5 minutes
		long alarm_time = Calendar.getInstance().getTimeInMillis()+5*60*1000L;
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent, and
        // the RTC alarm does not wake the device. For example, a call at time T ms fires at T +
        // 300000.
        Intent restartintent = new Intent(context, ReceiverServiceStart.class);
        
        restartintent.setAction("com.android.alog.restart");
        final PendingIntent pendingintent 
        			= PendingIntent.getBroadcast(context, 0, restartintent, PendingIntent.FLAG_UPDATE_CURRENT);
        
		AlogUtil.setAlarm(context,
				AlarmManager.RTC, alarm_time, pendingintent);			
		
		AlogLog.debug("ReceiverServiceStart", "set alarm: action="
				+ restartintent.getAction()+ " time="+AlogUtils.formatTime(alarm_time));
		
		AlogLog.debug("ReceiverServiceStart", "end - "
				+ "sendServiceRestartBroadcast(Context)");
	}

	/**
	 * Synchronized because it is called from the worker's finally and from onReceive when the
	 * worker fails to start. A second call finds every field null and only logs.
	 */
	synchronized void finishReceiver()
	{
		AlogLog.debug("ReceiverServiceStart", "start - finish()");	
		
		try
		{
			if(pendingResult != null)
			{
				AlogLog.debug("ReceiverServiceStart", "PendingResult.finish()");	
				pendingResult.finish();
				pendingResult = null;
			}
			
			if(asyncTask != null)
			{				
				AlogLog.debug("ReceiverServiceStart", "mRunnable set null");	
				asyncTask = null;
			}
			
			if(receiverSub != null)
			{
				AlogLog.debug("ReceiverServiceStart", "mAlogReceiverSub.finish()");	
				receiverSub.finish();
				receiverSub = null;
			}
		}
		catch(Exception e)
		{			
			AlogLog.error("ReceiverServiceStart", e);
		}
	
		AlogLog.debug("ReceiverServiceStart", "end - finish()");	
	}

}
