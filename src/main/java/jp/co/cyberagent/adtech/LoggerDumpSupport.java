package jp.co.cyberagent.adtech;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.location.Location;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <div lang="ja">
 * デバッグ用に変数の状態をダンプ出力するクラスです。最終的にはLoggerクラスを呼び出しています。
 * </div>
 * <div lang="en">
 * Class to dump out the status of debugging variable. It calls LoggerBase system finally.
 * </div>
 */
public class LoggerDumpSupport extends LoggerBase {

	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 *
	 * ログレベル：vardump
	 * </div>
	 *
	 * <div lang="en">
	 * Outputs a details of a variable.
	 *
	 * Log level: vardump
	 * </div>
	 * @param val 
	 * <div lang="ja">nullでもエラーをログに出力します
	 * </div>
	 * <div lang="en">Output string. If null, outputs error on the log.
	 * </div>
	 */
	public static void vardump(String val) {
		// Every overload ends in one of the two execute calls, so all dumps share the same level
		// and the "vardump" tag.
		execute(5, "vardump", val);
	}

	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param format 
	 * <div lang="ja">フォーマット文字列
	 * </div>
	 * <div lang="en">format string
	 * </div>
	 * @param args 
	 * <div lang="ja">引数
	 * </div>
	 * <div lang="en">arguments
	 * </div>
	 */
	public static void vardump(String format, Object... args) {
		// Arguments are applied to the format string. The primitive overloads pass boxed values
		// here, for example vardump(int) sends "%d" with the boxed int.
		execute(5, "vardump", format, args);
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">Point値です
	 * </div>
	 * <div lang="en">Point object
	 * </div>
	 */
	public static void vardump(Point val) {
		if ( val == null ) {
			vardump("Point is null.");
			return;
		}
		vardump( "( %d, %d )", val.x, val.y );
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">PointF値です
	 * </div>
	 * <div lang="en">PointF value
	 * </div>
	 */
	public static void vardump(PointF val) {
		if ( val == null ) {
			vardump("Point is null.");
			return;
		}
		// Rounded to two decimals and formatted in the default locale, so 0.126 shows as 0.13 and
		// the separator may be a comma.
		vardump( "( %.2f, %.2f )", val.x, val.y );
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">Location値です
	 * </div>
	 * <div lang="en">Location value
	 * </div>
	 */
	public static void vardump(Location val) {
		if ( val == null ) {
			vardump("Location is null.");
			return;
		}
		// String.valueOf keeps full double precision for latitude and longitude. Time is the fix
		// time in milliseconds since the epoch.
		vardump( String.format( "latitude is '%s', longitude is '%s', time is '%s'.",
				String.valueOf(val.getLatitude()),
				String.valueOf(val.getLongitude()),
				String.valueOf(val.getTime())) );
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">Int値です
	 * </div>
	 * <div lang="en">Int value
	 * </div>
	 */
	public static void vardump(int val) {
		vardump("%d", val);
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">Long値です
	 * </div>
	 * <div lang="en">Long value
	 * </div>
	 */
	public static void vardump(long val) {
		vardump("%d", val);
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param stream 
	 * <div lang="ja">inputStreamです
	 * </div>
	 * <div lang="en">
	 * stream
	 * </div>
	 */
	public static void vardump(InputStream stream) {
		byte[] buffer = new byte[65535];
		int length = 0;
		try {
			length = stream.read(buffer);
			// Only the first read is dumped. That is at most 65535 bytes, or fewer if the stream
			// returns less on one call, and the stream is neither rewound nor closed. Bytes are
			// decoded with the platform default charset. A stream already at its end returns -1,
			// the String constructor throws, and the failure message is logged instead; a null
			// stream ends the same way.
			vardump( new String(buffer, 0, length));
		} catch ( Exception e ) {
			vardump("failed to read from InputStream.");
		}
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param table 
	 * <div lang="ja">ハッシュテーブルです
	 * </div>
	 * <div lang="en">
	 * hash table you want to dump.
	 * </div>
	 */
	public static void vardump(HashMap<?, ?> table) {
		if ( table == null ) {
			vardump("Hashtable is null.");
			return;
		}
		for ( Map.Entry<?, ?> i : table.entrySet() ) {
			// Each entry becomes its own log line in HashMap iteration order, which is not stable.
			// Null keys and values print as "null".
			vardump( "'%s'=>'%s'", i.getKey(), i.getValue() );
		}
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param hashs 
	 * <div lang="ja">ハッシュテーブル配列です
	 * </div>
	 * <div lang="en">
	 * hash tables you want to dump.
	 * </div>
	 */
	public static void vardump( HashMap<?, ?>[] hashs ) {
		if ( hashs == null ) {
			// A null array logs nothing, unlike the other null checks; null maps inside it are
			// reported by the single-map overload.
			return;
		}
		for ( int i = 0; i < hashs.length; i++ ) {
			vardump( hashs[i] );
		}
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param event 
	 * <div lang="ja">MotionEventです
	 * </div>
	 * <div lang="en">
	 * MotionEvent you want to dump.
	 * </div>
	 */
	public static void vardump(MotionEvent event) {
		// Only down, up and move are named; any other action, such as cancel or pointer actions,
		// logs an empty name. The event must not be null.
		vardump("getAction = '%s'", (event.getAction() == MotionEvent.ACTION_DOWN ) ? "ACTION_DOWN" : (event.getAction() == MotionEvent.ACTION_UP) ? "ACTION_UP" :
			(event.getAction() == MotionEvent.ACTION_MOVE) ? "ACTION_MOVE" : "");
		vardump("( getX(), getY() ) = ( %.2f, %.2f )", event.getX(), event.getY());
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param list 
	 * <div lang="ja">リストです
	 * </div>
	 * <div lang="en">
	 * List you want to dump.
	 * </div>
	 */
    public static void vardump(List<?> list) {
    	if ( list == null ) {
    		vardump("List is null.");
    		return;
    	}
    	for ( int i = 0; i < list.size(); i++ ) {
    		if ( list.get(i) instanceof String ) {
    			vardump( (String)list.get(i) );
    		} else if ( list.get(i) instanceof Point ) {
    			vardump( "( %d, %d )", ((Point)list.get(i)).x, ((Point)list.get(i)).y );
    		} else if ( list.get(i) instanceof Camera.Size ) {
    			vardump( "width is '%d', height is '%d'.", ((Camera.Size)list.get(i)).width, ((Camera.Size)list.get(i)).height);
    		} else {
    			// The element's static type is Object here, so this always calls vardump(Object)
    			// and prints toString. The PointF, Rect and other typed overloads are never
    			// reached from a list, and null elements log "Object is null.".
    			vardump( list.get(i) );
    		}
    	}
	}
    /**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">Rectです
	 * </div>
	 * <div lang="en">Rect
	 * </div>
	 */
	public static void vardump(Rect val) {
		if ( val == null ) {
			vardump("Rect is null.");
			return;
		}
		vardump("( %d, %d, %d, %d )", val.left, val.top, val.right, val.bottom);
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">RectFです
	 * </div>
	 * <div lang="en">RectF
	 * </div>
	 */
	public static void vardump(RectF val) {
		if ( val == null ) {
			vardump("Rect is null.");
			return;
		}
		// "%f" prints six decimals, so 1.5 shows as 1.500000.
		vardump("( %f, %f, %f, %f )", val.left, val.top, val.right, val.bottom );
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">Uriの値です。
	 * </div>
	 * <div lang="en">Uri value
	 * </div>
	 */
	public static void vardump(Uri val)  {
		if ( val == null ) {
			vardump("Uri is null.");
			return;
		}
		vardump("getPath() is '%s'.", val.getPath());
		// getPath gives only the decoded path; toString gives the whole URI as built.
		vardump("toString() is '%s'.", val.toString());
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">JSONObject
	 * </div>
	 * <div lang="en">JSONObject
	 * </div>
	 */
	public static void vardump(JSONObject val) {
		try {
			// Indents 2 spaces per level. A null argument throws inside the try and is logged as
			// the failure message, the same as a JSON exception.
			vardump(val.toString(2));
		}
		catch (Exception e) {
			vardump("json toString failed.");
		}
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">JSONArray
	 * </div>
	 * <div lang="en">JSONArray
	 * </div>
	 */
	public static void vardump(JSONArray val) {
		try {
			vardump(val.toString(2));
		}
		catch (Exception e) {
			vardump("json toString failed.");
		}
	}
	/**
	 * <div lang="ja">
	 * viewの状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a view and so on
	 * </div>
	 * @param view 
	 * <div lang="ja">View
	 * </div>
	 * <div lang="en">View
	 * </div>
	 */
	public static void vardump(View view)  {
		if ( view == null ) {
			vardump("View is null.");
			return;
		}
		// A view without a tag logs the tag as 'null'.
		vardump( "view is '%s', tag is '%s'.", view.toString(), view.getTag() );
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param trace 
	 * <div lang="ja">スタックトレースです。
	 * </div>
	 * <div lang="en">StackTraceElement[]
	 * </div>
	 */
	public static void vardump(StackTraceElement[] trace)  {
		if ( trace == null ) {
			vardump("StackTraceElement[] is null.");
			return;
		}
		int length = trace.length;
		for ( int i = 0; i < length; i++ ) {
			// Only the declaring class of each frame is logged, one line per frame, without method
			// names or line numbers.
			vardump("%s", trace[i].getClassName() );
		}
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">String[]
	 * </div>
	 * <div lang="en">String[]
	 * </div>
	 */
	public static void vardump(String[] val)  {
		if ( val == null ) {
			vardump("String[] is null.");
			return;
		}
		for ( int i = 0; i < val.length; i++ ) {
			// Each element is logged with its index; a null element prints as 'null'.
			vardump( String.format("'%d' => '%s'", i, val[i]) );
		}
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param val 
	 * <div lang="ja">Object
	 * </div>
	 * <div lang="en">Object
	 * </div>
	 */
	public static void vardump(Object val)  {
		if ( val == null ) {
			vardump("Object is null.");
			return;
		}
		// Fallback for any non-null value, including list elements of unlisted types.
		vardump( val.toString() );
	}
	/**
	 * <div lang="ja">
	 * 変数の状態等を出力します
	 * </div>
	 *
	 * <div lang="en">
	 * Output the state of a variable and so on
	 * </div>
	 * @param matrix 
	 * <div lang="ja">Matrix
	 * </div>
	 * <div lang="en">Matrix
	 * </div>
	 */
	public static void vardump(Matrix matrix) {
		if ( matrix == null ) {
			vardump( "Matrix is null.");
			return;
		}
		vardump( matrix.toShortString() );
	}
}
