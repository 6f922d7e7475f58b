package jp.co.cyberagent.adtech;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Util to deal with package manager.
 */
public class PackageManagerUtilBase{
	/**
	 * get activitty manager.
	 * @return activity manager.
	 */
	public static ActivityManager getActivityManager(){
		// check context.
		if(!ContextUtilContextSupport.hasContext()){
			// Null without a context. Every running-process, service and task helper below depends
			// on this.
			LoggerBase.error(PackageManagerUtil.class, "getActivityManager", "failed to get context.");
			return null;
		}
		// get activity manager.
		try {
			// The cast and any exception from getSystemService both end in null rather than
			// propagating.
			return (ActivityManager)ContextUtilContextSupport.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * get installed application list from package manager.
	 * @return application installed package name array.
	 */
	public static String[] getInstalledApplications(){
		// get package manager.
		PackageManager manager = getPackageManager();
		// Null here means no context or a failed lookup. An empty install list still gives an
		// empty array.
		if(manager == null){
			LoggerBase.error(PackageManagerUtil.class, "getInstalledApplications", "failed to get package manager.");
			return null;
		}
		// get installed application list.
		List<ApplicationInfo> applications = manager.getInstalledApplications(PackageManager.GET_META_DATA);
		if(applications == null){
			LoggerBase.error(PackageManagerUtilBase.class, "getInstalledApplications", "failed to get installed applications.");
			return null;
		}
		// create package name arra for returing.
		ArrayList<String> names = new ArrayList<String>();
		// Only packageName is kept. Order follows the list from the package manager.
		for(ApplicationInfo info : applications){
			names.add(info.packageName);
		}
		// return it.
		return ArrayUtilCastSupport.toStringArray(names);
	}

	/**
	 * get package manager.
	 * @return package manager.
	 */
	public static PackageManager getPackageManager(){
		// check context.
		if(!ContextUtilContextSupport.hasContext()){
			// Returns null instead of throwing, so callers such as getInstalledApplications must
			// check it.
			LoggerBase.error(PackageManagerUtilBase.class, "getPackageManager", "failed to get activity.");
			return null;
		}
		// get package manager.
		try {
			return ContextUtilContextSupport.getContext().getPackageManager();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * get package name of me.
	 * @return package name of me.
	 */
	public static String getPackageName(){
		// check.
		if(!ContextUtilContextSupport.hasContext()){
			LoggerBase.error(PackageManagerUtilBase.class, "getPackageName", "failed to get context.");
			return null;
		}
		// get package name.
		try {
			// Any exception is swallowed into null, the same result as a missing context.
			return ContextUtilContextSupport.getContext().getPackageName();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * get running application list from applaction manager.
	 * @return running app process name array.
	 */
	@TargetApi(3)
	public static String[] getRunningAppProcessNames(){
		// get running application name array.
		List<ActivityManager.RunningAppProcessInfo> infos = getRunningAppProcesses();
		// Null signals failure. An empty process list yields an empty array instead.
		if(infos == null){
			LoggerBase.error(PackageManagerUtil.class, "getRunningAppProcessNames", "failed to get running app processes.");
			return null;
		}
		// creates running app process name array for returning.
		ArrayList<String> names = new ArrayList<String>();
		for(ActivityManager.RunningAppProcessInfo info : infos){
			// Holds process names, not package names. One package running several processes adds
			// several entries.
			names.add(info.processName);
		}
		// return it.
		return ArrayUtilCastSupport.toStringArray(names);
	}

	/**
	 * get running application list from applaction manager.
	 * @return running application list.
	 */
	public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(){
		// check activity manager.
		ActivityManager manager = getActivityManager();
		// Returns null without an activity manager, so the name helpers can tell failure apart
		// from an empty list.
		if(manager == null){
			LoggerBase.error(PackageManagerUtil.class, "getRunningAppProcesses", "failed to get activity manager.");
			return null;
		}
		// get app process list from activity manager.
		return manager.getRunningAppProcesses();
	}

	/**
	 * get running service list from applaction manager.
	 * @return running service process name array.
	 */
	@TargetApi(5)
	public static String[] getRunningServiceNames(){
		// get running service names.
		List<ActivityManager.RunningServiceInfo> infos = getRunningServices();
		if(infos == null){
			LoggerBase.error(PackageManagerUtil.class, "getRunningServiceNames", "failed to get running services.");
			return null;
		}
		// create running service names array.
		ArrayList<String> names = new ArrayList<String>();
		for(ActivityManager.RunningServiceInfo info : infos){
			// This is the hosting process name. Several services in one process add that name more
			// than once.
			names.add(info.process);
		}
		// returning it.
		return ArrayUtilCastSupport.toStringArray(names);
	}

	/**
	 * get running service list from applaction manager.
	 * @return running service list.
	 */
	public static List<ActivityManager.RunningServiceInfo> getRunningServices() {
		// get activity manager.
		ActivityManager manager = getActivityManager();
		// Integer.MAX_VALUE below asks for every running service with no cap.
		if(manager == null){
			LoggerBase.error(PackageManagerUtil.class, "getRunningServices", "failed to get activity manager.");
			return null;
		}
		// get running service list.
		return manager.getRunningServices(Integer.MAX_VALUE);
	}

	/**
	 * get running task list from application manager.
	 * @return running task names.
	 */
	@TargetApi(5)
	public static String[] getRunningTaskNames(){
		// get running task list.
		List<ActivityManager.RunningTaskInfo> infos = getRunningTasks();
		if(infos == null){
			LoggerBase.error(PackageManagerUtil.class, "getRunningTaskNames", "failed to get tasks.");
			return null;
		}
		// create task name array for returning.
		ArrayList<String> names = new ArrayList<String>();
		for(ActivityManager.RunningTaskInfo info : infos){
			// Takes the package of each task's top activity, so several tasks of one package give
			// duplicate names.
			names.add(info.topActivity.getPackageName());
		}
		return ArrayUtilCastSupport.toStringArray(names);
	}

	/**
	 * get running task list from application manager.
	 * @return running task list.
	 */
	public static List<ActivityManager.RunningTaskInfo> getRunningTasks() {
			// get activity manager.
		ActivityManager manager = getActivityManager();
		// Integer.MAX_VALUE below asks for every task with no cap.
		if(manager == null){
			LoggerBase.error(PackageManagerUtil.class, "getRunningTasks", "failed to get activity manager.");
			return null;
		}
		// get running task list.
		return manager.getRunningTasks(Integer.MAX_VALUE);
	}


	/**
	 * checks the have package manager of this application.
	 * @return true if package manager is available. otherwise false.
	 */
	public static boolean hasPackageManager(){
		// check context.
		if(!ContextUtilContextSupport.hasContext()){
			LoggerBase.error(PackageManagerUtilBase.class, "getPackageManager", "failed to get activity.");
			return false;
		}
		// get pakage manager.
		try {
			// True only when a context exists and getPackageManager returns non-null without
			// throwing.
			return ContextUtilContextSupport.getContext().getPackageManager() != null;
		} catch (Exception e) {
			return false;
		}
	}
}
