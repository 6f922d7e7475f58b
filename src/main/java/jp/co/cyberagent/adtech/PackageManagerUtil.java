package jp.co.cyberagent.adtech;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.os.Build;

/**
 * Util to deal with package manager.
 */
public class PackageManagerUtil extends PackageManagerUtilBase{

	/**
	 * get os version of device.
	 * @return os version.
	 */
	public static String getOsver(){
		return Build.VERSION.RELEASE;
	}

	/**
	 * get Package name postfix.
	 * @return package name postfix.
	 */
  public static String getPackageNamePostfix(){
  	// get package name.
  	String package_name = getPackageName();
  	// get name tokens.
  	String[] tokens = StringUtilRegexpSupport.preg_split("\\.", package_name);
  	// return last token as postfix.
  	return tokens[tokens.length - 1];
  }

	/**
	 * gets root directory of package.
	 */
	public static String getRoot(){
		// check context and get it.
		if(!ContextUtilContextSupport.hasContext()){
			// Returns null when there is no context. Callers must check before building paths on
			// it.
			LoggerBase.error(PackageManagerUtil.class, "getRoot", "failed to get context.");
			return null;
		}
		// get file root directory.
		try {
			// Any exception also becomes null, so null covers both a missing context and a failed
			// lookup.
			return ContextUtilContextSupport.getContext().getFilesDir().getAbsolutePath();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * get request header signatuer.
	 * @return signature.
	 */
	public static String getSignature(){
		// build signature strings.
		return String.format("%s/%s", getPackageNamePostfix(), getVersionName());
	}

	/**
	 * get version code of package via context.
	 * @return version code. 0 if there is no context, -1 if app can not get version code.
	 */
	public static int getVersionCode(){
		// This -1 survives when the lookup throws, which keeps it apart from the 0 returned when
		// there is no context.
		int version = -1;
		// check context.
		if(!ContextUtilContextSupport.hasContext()){
			LoggerBase.error(PackageManagerUtil.class, "getVersionCode", "failed to get context.");
			return 0;
		}
		// get version.
		try {
			// Reads the PackageInfo of this app's own package. Any exception, such as the package
			// not being found, leaves version at -1.
			version = ContextUtilContextSupport.getContext().getPackageManager().getPackageInfo(ContextUtilContextSupport.getContext().getPackageName(), 1).versionCode;
		} catch (Exception e) {
		}
		// return it.
		return version;
	}

	/**
	 * get version name of package via context.
	 * @return version name. if app can not get name, it returns null.
	 */
	public static String getVersionName(){
		// check context.
		if(!ContextUtilContextSupport.hasContext()){
			// Null here and null from the catch below look the same to callers, for example
			// getSignature.
			LoggerBase.error(PackageManagerUtil.class, "getVersionName", "failed to get context.");
			return null;
		}
		// get version.
		try {
			return ContextUtilContextSupport.getContext().getPackageManager().getPackageInfo(ContextUtilContextSupport.getContext().getPackageName(), 1).versionName;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * get SDK version of android device.
	 * @return SDK version type of Integer.
	 */
	@TargetApi(4)
	public static int getVersionSDK(){
		// check version.
		return Build.VERSION.SDK_INT;
	}

	/**
	 * check the package is lite or not.
	 * @return returns true if package name contains "lite". Otherwise false.
	 */
	public static boolean isLite(){
		// The value is handed to preg_match as a pattern, so adding regex metacharacters changes
		// what counts as lite.
		final String PACKAGE_REGEXP = "lite";
		// checks lite string is exists in package name.
		String package_name = getPackageName();
		if(StringUtilRegexpSupport.preg_match(PACKAGE_REGEXP, package_name)){
			return true;
		}
		return false;
	}

	/**
	 * set enabled or disabled the component for the compoenet.
	 * @param name class name for extends `Activity`.
	 * @param state enable/disable state.
	 * @param flags flag.
	 * @return returns true if method is call normaly. otherwise false.
	 */
	public static boolean setComponentEnabledSetting(String name, int state, int flags){
		// The component is resolved inside this app's own package, so this overload can only
		// toggle this app's components. name must be a class name within it.
		return setComponentEnabledSetting(new ComponentName(getPackageName(), name), state, flags);
	}

	/**
	 * set enabled or disabled the component for the compoenet.
	 * @param component component.
	 * @param state enable/disable state.
	 * @param flags flag.
	 * @return returns true if method is call normaly. otherwise false.
	 */
	public static boolean setComponentEnabledSetting(ComponentName component, int state, int flags){
		// check.
		if(!hasPackageManager()) return false;
		// set enabled / disabled settings.
		getPackageManager().setComponentEnabledSetting(component, state, flags);
		// returns.
		return true;
	}
}
