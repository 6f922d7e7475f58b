/*
 * Collects device, network, screen and app facts from an Android context and turns them into ad
 * request URLs. The constructor reads carrier data once into fields. buildAdRequestURL then
 * appends those fields, plus values read fresh on each call, as query parameters.
 * buildVastAdTagUrl fills macro placeholders in a URL it is given. setAdvertisingIdInfo must be
 * called before either builder, because both read the advertising ID from that field. NetworkType
 * turns platform connection types into the numeric codes sent in the request.
 */
package com.nordelin.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.nordelin.common.Log;
import com.nordelin.common.util.DeviceUtils;
import com.nordelin.common.util.Dips;
import com.nordelin.common.util.Preconditions;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Locale;

public class Config {

	/**
	 * Holds the application context, not the one passed in, so this object does not keep an
	 * Activity alive.
	 */
	private Context context;

	/**
	 * Set in initNetworkInfo; detectNetworkType depends on it, so the constructor must have run
	 * initNetworkInfo first.
	 */
	private ConnectivityManager connectivityManager;

	private String pubId;
	private Env env;
	
	/**
	 * Stays null until setAdvertisingIdInfo is called; both URL builders dereference it without a
	 * check.
	 */
	private AdvertisingIdInfo advertisingIdInfo;
	/**
	 * The carrier fields are filled once at construction. Each one has a fallback ("999" or
	 * "Simulator") for when telephony reports an empty value, so later reads normally get a
	 * non-empty string.
	 */
	private String mcc;
	private String mnc;
	private String networkOperatorName;
	private String networkCountryIso;

	/**
	 * @param context
	 * @param env
	 */
	public Config(Context context, Env env) {
		this.context = context.getApplicationContext();
		this.env = env;

		// Runs inside the constructor so that connectivityManager and the carrier fields are set
		// before any URL can be built.
		this.initNetworkInfo();
	}
	
	/**
	 * @return NetworkType
	 */
	private NetworkType detectNetworkType() {
		// The value stays -1 when the permission is denied or there is no active network; fromId
		// turns -1 into UNKNOWN.
		int networkType = -1;

		// Without ACCESS_NETWORK_STATE, getActiveNetworkInfo would throw a SecurityException, so
		// the call is guarded by this check.
		int state = this.context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE);
		if (PackageManager.PERMISSION_GRANTED == state) {
			NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null) networkType = networkInfo.getType(); 
		}

		// Example: Wi-Fi reports ConnectivityManager.TYPE_WIFI (1), fromId returns WIFI, and its
		// request code is 2.
		return NetworkType.fromId(networkType);
	}
	
	/**
	 * @return application name.
	 */
	private String getAppName() {
		PackageManager packageManager = this.context.getPackageManager();

		try {
			PackageInfo info = packageManager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_ACTIVITIES);
			ApplicationInfo applicationInfo = info.applicationInfo;
			// Only the label from applicationInfo is used; it is turned into a String for URL
			// encoding.
			return String.valueOf(packageManager.getApplicationLabel(applicationInfo));
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the error is logged and the method returns null.
			Log.e(ErrorCode.UNSPECIFIED, e);
		}

		return null;
	}
	
	/**
	 * the density multiplier of the generalized density.
	 * 
	 * @return
	 */
	private float getScreenDensity() {
		// The density multiplier, for example 2.0 on an xhdpi screen; it is appended as a float
		// such as "2.0".
		return this.context.getResources().getDisplayMetrics().density;
	}
	
	/**
	 * 	dimensions of resolution.
	 * 
	 * @return
	 */
	private Point getScreenDimensions() {
		// Returns a zero point when there is no context, so callers can still read x and y.
		if (!Preconditions.NoThrow.checkNotNull(this.context)) return new Point(0, 0);

		return DeviceUtils.getDeviceDimensions(this.context);
	}
	
	/**
	 * locale.
	 * 
	 * @return
	 */
	private Locale getLocale() {
		// The request gets this Locale's toString form, for example "en_US".
		return this.context.getResources().getConfiguration().locale;
	}
	
	/**
	 *  Screen height in device independent pixels. .
	 * 
	 * @return
	 */
	private int getScreenHeightDips() {
		return Dips.screenHeightAsIntDips(this.context);
	}
	
	/**
	 *  Screen width in device independent pixels.
	 * 
	 * @return
	 */
	private int getScreenWidthDips() {
		return Dips.screenWidthAsIntDips(this.context);
	}
	
	/**
	 * interface orientation
	 * 
	 * @return
	 */
	private String getOrientation() {
		String orientation = "u";
		// Configuration.ORIENTATION_PORTRAIT (1) gives "p", LANDSCAPE (2) gives "l" and SQUARE (3)
		// gives "s". Any other value, including UNDEFINED (0), keeps "u".
		int orientationType = this.context.getResources().getConfiguration().orientation;
		switch(orientationType) {
			case 1: orientation = "p"; break;
			case 2: orientation = "l"; break;
			case 3: orientation = "s"; break;
		}
		return orientation;
	}
	
	/**
	 * <code>String</code> 
	 * 
	 * @return Cache Busting 、[RANDOM]　ID
	 */
	private String createRandomId() {
		SecureRandom random = new SecureRandom();
		// 130 random bits form a non-negative number. Written in base 32 with digits 0-9 and a-v,
		// it is at most 26 characters long.
		return new BigInteger(130, random).toString(32);
	}

	private void initNetworkInfo() {
		this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);

		// mcc, mnc
		String simOperator = telephonyManager.getNetworkOperator();
		if (simOperator != null && !simOperator.equals("")) {
			this.mcc = simOperator.substring(0, 3);
			this.mnc = simOperator.substring(3);
		} else {
			this.mcc = "999";
			this.mnc = "999";
		}

		// cr ※carrierName（キャリア名）
		String simOperatorName = telephonyManager.getNetworkOperatorName();
		if (simOperatorName != null && !simOperatorName.equals("")) {
			this.networkOperatorName = simOperatorName;
		} else {
			this.networkOperatorName = "Simulator";
		}

		// Normally a lowercase ISO country code such as "jp"; when empty, it falls back to "999".
		String iso = telephonyManager.getNetworkCountryIso();
		if (iso != null && !iso.equals("")) {
			this.networkCountryIso = iso;
		} else {
			this.networkCountryIso = "999";
		}
	}
	
	/**
	 * @return AdTag URL text
	 * @throws MalformedURLException
	 */
	public URL buildAdRequestURL() throws MalformedURLException {

		// プロトコル、ドメイン夫々決定
		String protocol = "http";
		// Any env other than DEVELOPMENT or TEST, null included, selects the production host and
		// path.
		String endpoint = (env == Env.DEVELOPMENT) ? "dev.adserver.example" : (env == Env.TEST) ? "test.adserver.example" : "ads.adserver.example";
		String path = (env == Env.DEVELOPMENT) ? "/endpoints2/vast.xml.php" : (env == Env.TEST) ? "/dev/vast/testing-vast-wrapper.xml.php" : "/v2/vast.xml.php";
		String version = "3.05";

		//URL文字列を buffer へ追加･･･　append で加え、toString で一つの文字列にする
		StringBuffer buffer = new StringBuffer();
		buffer.append(protocol);
		buffer.append("://");
		buffer.append(endpoint);
		buffer.append(path);
		
		//各種パラメータを buffer へ連結
		buffer.append("?s=");
		// The publisher ID from setPubId is appended as is, without encoding.
		buffer.append(this.pubId);
		 
		buffer.append("&ty=");
		// setAdvertisingIdInfo must have been called first. dnt is "1" when limit-ad-tracking is
		// on.
		buffer.append(this.advertisingIdInfo.getAdvertisingId());
		buffer.append("&dnt=");
		buffer.append(this.advertisingIdInfo.isLAT() ? "1" : "0");
		buffer.append("&dt=");
		buffer.append("Android");
		buffer.append("&dv=");
		buffer.append(Build.VERSION.RELEASE);
		
		// Only the model, carrier name, app name and app ID are URL-encoded; every other value is
		// appended raw. UTF-8 is a charset every Java platform must support.
		try { buffer.append("&mdl="); buffer.append(URLEncoder.encode(Build.MODEL, "UTF-8")); } 
		catch (UnsupportedEncodingException e) { Log.e(ErrorCode.UNSPECIFIED, e); }
		
		buffer.append("&sv=");
		buffer.append(version);
		
		buffer.append("&cb="); 
		// The current time in milliseconds serves as the cache buster, so each request URL is
		// unique.
		buffer.append(System.currentTimeMillis());
		
		try { buffer.append("&cr="); buffer.append(URLEncoder.encode(this.networkOperatorName, "UTF-8")); } 
		catch (UnsupportedEncodingException e) { Log.e(ErrorCode.UNSPECIFIED, e); }
		
		buffer.append("&mcc=");
		buffer.append(this.mcc);
		buffer.append("&mnc=");
		buffer.append(this.mnc);
		buffer.append("&sci=");
		buffer.append(this.networkCountryIso);
		
		buffer.append("&oren=");
		buffer.append(getOrientation());
		
		buffer.append("&nt=");
		// NetworkType.toString returns the numeric code, so a Wi-Fi connection produces "&nt=2".
		buffer.append(detectNetworkType());
		
		buffer.append("&dnst=");
		buffer.append(getScreenDensity());
		
		buffer.append("&dsw=");
		// dsw and dsh are in physical pixels, while dipw and diph below are in density-independent
		// pixels.
		buffer.append(getScreenDimensions().x);
		
		buffer.append("&dsh=");
		buffer.append(getScreenDimensions().y);
		
		buffer.append("&dl=");
		buffer.append(getLocale());
		
		buffer.append("&dipw=");
		buffer.append(getScreenWidthDips());
		
		buffer.append("&diph=");
		buffer.append(getScreenHeightDips());

		// アプリ名、アプリID
		try { buffer.append("&appname="); buffer.append(URLEncoder.encode(this.getAppName(), "UTF-8")); } 
		catch (UnsupportedEncodingException e) { Log.e(ErrorCode.UNSPECIFIED, e); }
		
		try { buffer.append("&appid="); buffer.append(URLEncoder.encode(this.context.getPackageName(), "UTF-8")); } 
		catch (UnsupportedEncodingException e) { Log.e(ErrorCode.UNSPECIFIED, e); }
		
		return new URL(buffer.toString());
	}
	
	/**
	 * Fills macros in a given ad tag URL. Each macro is accepted in two forms, [name] and ${name}.
	 * Both forms get the same values, which are computed once per call.
	 */
	public URL buildVastAdTagUrl(URL adTagUrl) throws MalformedURLException {
		
		// Needs setAdvertisingIdInfo to have been called; of these values, only the app name is
		// URL-encoded.
		String userId = this.advertisingIdInfo.getAdvertisingId();
		String appId  = this.context.getPackageName();
		String appName = ""+this.getAppName();
		try { appName = URLEncoder.encode(appName, "UTF-8"); }
		catch (UnsupportedEncodingException e) { Log.e(ErrorCode.UNSPECIFIED, e); }
		String cacheBusting = String.valueOf(System.currentTimeMillis());
		String random = this.createRandomId();

		String previevUrl = adTagUrl.toString();
		// String.replace substitutes every literal occurrence. For example,
		// "...?u=[user_id]&r=${RANDOM}" ends up with both placeholders filled, from the bracket
		// pass and the dollar-brace pass.
		previevUrl = previevUrl.replace("[user_id]",  ""+userId);
		previevUrl = previevUrl.replace("[app_name]", ""+appName);
		previevUrl = previevUrl.replace("[app_id]",   ""+appId);
		previevUrl = previevUrl.replace("[CACHEBUSTING]",   ""+cacheBusting);
		previevUrl = previevUrl.replace("[RANDOM]",   ""+random);

		previevUrl = previevUrl.replace("${user_id}",  ""+userId);
		previevUrl = previevUrl.replace("${app_name}", ""+appName);
		previevUrl = previevUrl.replace("${app_id}",   ""+appId);
		previevUrl = previevUrl.replace("${CACHEBUSTING}",   ""+cacheBusting);
		previevUrl = previevUrl.replace("${RANDOM}",   ""+random);
		
		return new URL(previevUrl);
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @return AdvertisingIdInfo
	 */
	public AdvertisingIdInfo getAdvertisingIdInfo() {
		return advertisingIdInfo;
	}

	/**
	 * @return Env
	 */
	public Env getEnv() {
		return env;
	}
	
	/**
	 * @return mcc
	 */
	public String getMcc() {
		return mcc;
	}

	/**
	 * @return mnc
	 */
	public String getMnc() {
		return mnc;
	}

	/**
	 * @return networkCountryIso
	 */
	public String getNetworkCountryIso() {
		return networkCountryIso;
	}

	/**
	 * @return networkOperatorName
	 */
	public String getNetworkOperatorName() {
		return networkOperatorName;
	}
	
	/**
	 * @return pubId
	 */
	public String getPubId() {
		return pubId;
	}

	/**
	 * @param advertisingIdInfo
	 */
	public void setAdvertisingIdInfo(AdvertisingIdInfo advertisingIdInfo) {
		this.advertisingIdInfo = advertisingIdInfo;
	}

	/**
	 * @param env
	 */
	public void setEnv(Env env) {
		this.env = env;
	}
	
	/**
	 * @param mcc
	 */
	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	/**
	 * @param mnc
	 */
	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	/**
	 * @param networkCountryIso
	 */
	public void setNetworkCountryIso(String networkCountryIso) {
		this.networkCountryIso = networkCountryIso;
	}

	/**
	 * @param networkOperatorName
	 */
	public void setNetworkOperatorName(String networkOperatorName) {
		this.networkOperatorName = networkOperatorName;
	}

	/**
	 * @param pubId
	 */
	public void setPubId(String pubId) {
		this.pubId = pubId;
	}

	/**
	 * The request codes here differ from the platform type IDs; fromId converts between the two.
	 */
	public enum NetworkType {
		UNKNOWN(0),
		ETHERNET(1),
		WIFI(2),
		MOBILE(3);
		private final int id;
		private NetworkType(final int id) {
			this.id = id;
		}
		/**
		 * Maps ConnectivityManager type constants: 1 (TYPE_WIFI) gives WIFI, 0 and 2 to 5 (the
		 * mobile variants) give MOBILE, and 9 (TYPE_ETHERNET) gives ETHERNET. Anything else,
		 * including -1, gives UNKNOWN.
		 */
		static private NetworkType fromId(final int id) {
			switch (id) {
			case 1:
				return WIFI;
			case 0:
			case 2:
			case 3:
			case 4:
			case 5:
				return MOBILE;
			case 9:
				return ETHERNET;
			}

			return UNKNOWN;
		}

		/**
		 * @return <code>int</code>
		 */
		public int getId() {
			return id;
		}

		/**
		 * @return 数値た文字列
		 */
		@Override
		public String toString() {
			// Returns the code, not the name, so appending a NetworkType to the URL yields a
			// digit.
			return Integer.toString(id);
		}
	}

}
