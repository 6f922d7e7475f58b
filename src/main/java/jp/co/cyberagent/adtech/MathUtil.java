package jp.co.cyberagent.adtech;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <div lang="ja">
 * 計算系の便利メソッド群です。
 * </div>
 * <div lang="en">
 * The helpers for calculation.
 * </div>
 */
public class MathUtil {
	/**<div lang="ja">円周率の2倍です</div>
	 * <div lang="en">Two times PI</div>*/
	public static final double PI2 = 6.283185307179586;
	/**<div lang="ja">再利用可能なランダムクラスです</div>
	 * <div lang="en">Random utility</div>*/
	protected	static Random	rand = new Random();


	/**
	 * <div lang="ja">
	 * 数値を小数点以下切り上げします
	 * </div>
	 *
	 * <div lang="en">
	 * The count-up function of the decimal floor.
	 * </div>
	 * @param val 
	 * <div lang="ja">元となる浮動小数点数</div>
	 * <div lang="en">The float value</div>
	 * @return 
	 * <div lang="ja">function ceil(111.3) // 112</div>
	 * <div lang="en">function ceil(111.3) // 112</div>
	 */
	public static int ceil(float val) {
		// Narrowing clamps out-of-range results to Integer.MAX_VALUE or MIN_VALUE, and NaN becomes
		// 0. ceil(-1.5f) is -1.
		return (int) Math.ceil((double) val);
	}
	/**
	 * <div lang="ja">
	 * 数値を小数点以下切り上げします
	 * </div>
	 *
	 * <div lang="en">
	 * The count-up function of the decimal floor.
	 * </div>
	 * @param val 
	 * <div lang="ja">元となる浮動小数点数</div>
	 * <div lang="en">The float value</div>
	 * @return 
	 * <div lang="ja">function ceil(111.3) // 112</div>
	 * <div lang="en">function ceil(111.3) // 112</div>
	 */
	public static int ceil(double val) {
		return (int) Math.ceil( val );
	}
	/**
	 * <div lang="ja">
	 * 2つの座標の中間点を返します。
	 * </div>
	 *
	 * <div lang="en">
	 * Returns the center of two positions.
	 * </div>
	 * @param left 
	 * <div lang="ja">左辺</div>
	 * <div lang="en">The left point</div>
	 * @param right 
	 * <div lang="ja">右辺</div>>
	 * <div lang="en">The right point</div>>
	 * @return 
	 * <div lang="ja">center(new Point(0,10), new Point(10,0)); // new Point(5,5)</div>
	 * <div lang="en">center(new Point(0,10), new Point(10,0)); // new Point(5,5)</div>
	 */
	public static Point center(Point left, Point right) {
		// Arithmetic shift rounds toward negative infinity: the center of x 0 and -1 is -1, where
		// division by 2 would give 0. The sums must fit in an int.
		return new Point((left.x + right.x) >> 1, (left.y + right.y) >> 1);
	}
	/**
	 * <div lang="ja">
	 * 数値を小数点以下切り捨てします
	 * </div>
	 *
	 * <div lang="en">
	 * The down-round function of a decimal floor.
	 * </div>
	 * @param val 
	 * <div lang="ja">元となる浮動小数点数</div>
	 * <div lang="en">float value</div>
	 * @return 
	 * <div lang="ja">function floor(111.3) // 111</div>
	 * <div lang="en">function floor(111.3) // 111</div>
	 */
	public static int floor(float val) {
		// floor(-1.5f) is -2, where a plain int cast would give -1.
		return (int) Math.floor((double) val);
	}
	/**
	 * <div lang="ja">
	 * 数値を小数点以下切り捨てします
	 * </div>
	 *
	 * <div lang="en">
	 * The down-round function of a decimal floor.
	 * </div>
	 * @param val 
	 * <div lang="ja">元となる浮動小数点数</div>
	 * <div lang="en">float value</div>
	 * @return 
	 * <div lang="ja">function floor(111.3) // 111</div>
	 * <div lang="en">function floor(111.3) // 111</div>
	 */
	public static int floor(double val) {
		return (int) Math.floor( val );
	}
	/**
	 * <div lang="ja">
	 * 2直線の交点を出します
	 * </div>
	 *
	 * <div lang="en">
	 * Get the joint point of 2 straight
	 * </div>
	 * @param p 
	 * <div lang="ja">1本目の直線の点i</div>
	 * <div lang="en">1st point of straight 1</div>
	 * @param q 
	 * <div lang="ja">1本目の直線の点ii</div>
	 * <div lang="en">2nd point of straight 1</div>
	 * @param s 
	 * <div lang="ja">2本目の直線の点i</div>
	 * <div lang="en">1st point of straight 2</div>
	 * @param t 
	 * <div lang="ja">2本目の直線の点ii</div>
	 * <div lang="en">2nd point of straight 2</div>
	 * @return 
	 * <div lang="ja">交点（求められない場合はnull）</div>
	 * <div lang="en">The joint point, or null if there is none</div>
	 */
	public static PointF getCross( PointF p, PointF q, PointF s, PointF t ) {
		// 傾きを算出
		float	slopeA = Float.NaN;
		// Slopes are computed before the degenerate checks. NaN marks a vertical line and is only
		// used after those checks rule that case out.
		if ( p.x != q.x ) {
			slopeA = ( p.y - q.y ) / ( p.x - q.x );
		}
		float	slopeB = Float.NaN;
		if ( s.x != t.x ) {
			slopeB = ( s.y - t.y ) / ( s.x - t.x );
		}

		// 点の場合もある
		if ( p.x == q.x && p.y == q.y ) {
			// Coincident points define no line, so no crossing is reported.
			LoggerBase.trace( String.format("[%s::%s] p, q is point.", "MathUtil", "getCross") );
			return null;
		}
		if ( s.x == t.x && s.y == t.y ) {
			LoggerBase.trace( String.format("[%s::%s] s, t is point.", "MathUtil", "getCross") );
			return null;
		}

		// 並行？
		if ( slopeA == slopeB || (p.x == q.x && s.x == t.x)  ) {
			LoggerBase.trace( String.format("[%s::%s] p, q and s, t is parallel.", "MathUtil", "getCross") );
			return null;
		}

		// 片方が垂直
		if ( p.x == q.x ) {
			LoggerBase.trace( String.format("[%s::%s] p, q is vertical.", "MathUtil", "getCross") );
			// Line pq is x = p.x, and line st is evaluated there; slopeB is finite because the
			// parallel check already excluded two vertical lines.
			return new PointF( p.x, slopeB * (p.x - s.x) + s.y );
		}
		if ( s.x == t.x ) {
			LoggerBase.trace( String.format("[%s::%s] s, t is vertical.", "MathUtil", "getCross") );
			return new PointF( s.x, slopeA * (s.x - p.x) + p.y );
		}

		// 交点を算出
		float x = ( p.x * slopeA - p.y - s.x * slopeB + s.y ) / ( slopeA - slopeB );
		float y = slopeA * ( x - p.x ) + p.y;
		return new PointF( x, y );
	}
	/**
	 * <div lang="ja">
	 * 整数から桁を取り出します
	 * </div>
	 *
	 * <div lang="en">
	 * The extraction of the digit from a int value.
	 * </div>
	 * @param val 
	 * <div lang="ja">元となる整数</div>
	 * <div lang="en">The int value</div>
	 * @param digit 
	 * <div lang="ja">右端から何桁目か(0始まり)</div>
	 * <div lang="en">The digit position from the right, starting at 0</div>
	 * @return 
	 * <div lang="ja">function getDigit( 2394, 2 ) // 3</div>
	 * <div lang="en">function getDigit( 2394, 2 ) // 3</div>
	 */
	public static int getDigit(int val, int digit) {
		// 文字列に変換
		String	work = String.format("%d", val);
		// 初期化
		String	result = StringUtil.stringAt(val, work.length() - digit - 1);
		// The index counts from the left of the decimal string: for 2394 and digit 2 it is 4 - 2 -
		// 1 = 1, the '3'. A minus sign counts in the length. An empty lookup result gives 0.
		if (StringUtilEmptySupport.empty(result)) {
			return 0;
		}
		return Integer.valueOf(result);
	}
	/**
	 * <div lang="ja">
	 * 整数から桁を取り出します
	 * </div>
	 *
	 * <div lang="en">
	 * The extraction of the digit from a int value.
	 * </div>
	 * @param val 
	 * <div lang="ja">元となる整数</div>
	 * <div lang="en">The int value</div>
	 * @param digit 
	 * <div lang="ja">右端から何桁目か(0始まり)</div>
	 * <div lang="en">The digit position from the right, starting at 0</div>
	 * @return 
	 * <div lang="ja">function getDigit( 2394, 2 ) // 3</div>
	 * <div lang="en">function getDigit( 2394, 2 ) // 3</div>
	 */
	public static int getDigit(float val, int digit) {
		if ( digit < 0 ) {
			// 正規化
			val = val * (float)Math.pow(10, -digit);
			digit = 0;
		}
		// The cast truncates toward zero, and values beyond int range clamp.
		return getDigit( (int)val, digit );
	}
	/**
	 * <div lang="ja">
	 * 2点を通る直線から垂直方向に指定の距離だけ離れた点を算出します。
	 * </div>
	 *
	 * <div lang="en">
	 * Calculates the point at the given distance from the first position, perpendicular to the line through 2 positions.
	 * </div>
	 * @param from 
	 * <div lang="ja">始点</div>
	 * <div lang="en">The first position</div>
	 * @param to 
	 * <div lang="ja">終点</div>
	 * <div lang="en">The last position</div>
	 * @param val 
	 * <div lang="ja">距離</div>
	 * <div lang="en">The distance</div>
	 * @param positive 
	 * <div lang="ja">正の方向か</div>
	 * <div lang="en">Whether to move in the positive direction</div>
	 * @return 
	 * <div lang="ja">座標</div>
	 * <div lang="en">The calculation</div>
	 */
	public static PointF getPoint(PointF from, PointF to, int val, boolean positive) {
		return getPoint(from, to, (float) val, positive);
	}
	/**
	 * <div lang="ja">
	 * 2点を通る直線から垂直方向に指定の距離だけ離れた点を算出します。
	 * </div>
	 *
	 * <div lang="en">
	 * Calculates the point at the given distance from the first position, perpendicular to the line through 2 positions.
	 * </div>
	 * @param from 
	 * <div lang="ja">始点</div>
	 * <div lang="en">The first position</div>
	 * @param to 
	 * <div lang="ja">終点</div>
	 * <div lang="en">The last position</div>
	 * @param val 
	 * <div lang="ja">距離</div>
	 * <div lang="en">The distance</div>
	 * @param positive 
	 * <div lang="ja">正の方向か</div>
	 * <div lang="en">Whether to move in the positive direction</div>
	 * @return 
	 * <div lang="ja">座標</div>
	 * <div lang="en">PointF</div>
	 */
	public static PointF getPoint(PointF from, PointF to, float val, boolean positive) {
		// Vertical line, or identical points: the perpendicular is horizontal, and positive adds
		// val to x.
		if ( from.x == to.x ) {
			// 垂直
			if ( positive ) {
				return new PointF( from.x + val, from.y );
			}
			return new PointF( from.x - val, from.y );
		}
		// Horizontal line: the perpendicular is vertical, and positive adds val to y.
		if ( from.y == to.y ) {
			// 水平
			if ( positive ) {
				return new PointF( from.x, from.y + val );
			}
			return new PointF( from.x, from.y - val );
		}

		float	slope = getSlope(from, to);
		int	dx;
		int	dy;
		// The branch keeps the divisor of the second offset at magnitude 1 or more (slope above 1,
		// or inverse slope at least 1 in the else branch), so nearly vertical or horizontal lines
		// do not blow up.
		if (Math.abs(slope) > 1) {
			// 1より大きい
			dx = (int)(val * slope / Math.sqrt(slope * slope + 1));
			if ( !positive ) {
				dx = -dx;
			}
			dy = (int)(-(double)dx / slope);
		} else {
			// 1以下
			float	slopeInvert = getSlopeInvert( from, to );
			// Same construction along (-1, k) with k the inverse slope; positive gives dy the sign
			// of k.
			dy = (int)(val * slopeInvert / Math.sqrt(slopeInvert * slopeInvert + 1));
			if ( !positive ) {
				dy = -dy;
			}
			dx = (int)(-(double)dy / slopeInvert);
		}
		return new PointF(from.x + dx, from.y + dy);
	}
	/**
	 * <div lang="ja">
	 * 傾きを取得します
	 * </div>
	 *
	 * <div lang="en">
	 * The get of the slope.
	 * </div>
	 * @param p 
	 * <div lang="ja">点A</div>
	 * <div lang="en">point A</div>
	 * @param q 
	 * <div lang="ja">点B</div>
	 * <div lang="en">point B</div>
	 * @return 
	 * <div lang="ja">傾き</div>
	 * <div lang="en">slope value</div>
	 */
	public static float getSlope(PointF p, PointF q) {
		// Logs a trace on every call. A horizontal pair returns 0 before the vertical test, so
		// identical points also give 0; a vertical pair gives NaN.
		LoggerBase.trace(MathUtil.class, "getSlope", "( %.2f, %.2f), ( %.2f, %.2f )",
				new Object[]{ p.x, p.y, q.x, q.y });
		// 値確認
		if ( p.y == q.y ) return 0;
		if ( p.x == q.x ) return Float.NaN;

		// 傾きを算出
		return ( p.y - q.y ) / (p.x - q.x);
	}
	/**
	 * <div lang="ja">
	 * 傾きを取得します
	 * </div>
	 *
	 * <div lang="en">
	 * The get of the slope.
	 * </div>
	 * @param p 
	 * <div lang="ja">点A</div>
	 * <div lang="en">point A</div>
	 * @param q 
	 * <div lang="ja">点B</div>
	 * <div lang="en">point B</div>
	 * @return 
	 * <div lang="ja">傾き</div>
	 * <div lang="en">slope value</div>
	 */
	public static float getSlopeInvert(PointF p, PointF q) {
		// 値確認
		if ( p.x == q.x ) return 0;
		// Reached only when x differs, so a horizontal pair gives NaN. Identical points already
		// returned 0 through the x test above.
		if ( p.y == q.y ) return Float.NaN;

		// 傾きを算出
		return ( p.x - q.x ) / ( p.y - q.y );
	}
	/**
	 * <div lang="ja">
	 * 座標毎の状態を取得
	 * </div>
	 *
	 * <div lang="en">
	 * Get the status of each coordinate.
	 * </div>
	 * @param from 
	 * <div lang="ja">点A</div>
	 * <div lang="en">point A</div>
	 * @param to 
	 * <div lang="ja">点B</div>
	 * <div lang="en">point B</div>
	 * @param target 
	 * <div lang="ja">対象点</div>
	 * <div lang="en">target point</div>
	 * @return 
	 * <div lang="ja">結果</div>
	 * <div lang="en">result value</div>
	 */
	public static boolean isAbove(PointF from, PointF to, PointF target) {
		// 傾きを取得
		float	slope = getSlope(from, to);
		// A vertical line (NaN slope) always gives false. Identical points give slope 0 and are
		// treated as a horizontal line.
		if ( Float.isNaN(slope) ) {
			return false;
		}

		boolean	result = false;
		// Both branches test the same side: the result is true when target.y is greater than the
		// line's y at target.x. Shallow lines compare y directly. Steep lines, including slope
		// exactly 1 or -1, compare x against the line's x at target.y, using x = k*(y - from.y) +
		// from.x with k the inverse slope.
		if ( Math.abs(slope) < 1 ) {
			// 1未満は上下
			result = target.y > slope * (target.x - from.x) + from.y;
		} else {
			// 傾きが逆から考える
			slope = getSlopeInvert( from, to );
			// With k > 0, a point with larger y lies at smaller x than the line; with k < 0 it
			// lies at larger x, hence the flipped comparison. Example: from (0,0), to (1,2), k =
			// 0.5, target (0,1). The line's x at y 1 is 0.5, and 0 < 0.5 gives true, matching
			// target.y 1 > line y 0 at x 0.
			if ( slope > 0 ) {
				// 逆傾きが正
				result = target.x < slope * (target.y - from.y) + from.x;
			} else {
				result = target.x > slope * (target.y - from.y) + from.x;
			}
		}
		return result;
	}
	/**
	 * <div lang="ja">
	 * 等しいか否かを決めます。
	 * </div>
	 *
	 * <div lang="en">
	 * Check the equals of the value.
	 * </div>
	 * @param val1 
	 * <div lang="ja">値1</div>
	 * <div lang="en">value 1</div>
	 * @param val2 
	 * <div lang="ja">値2</div>
	 * <div lang="en">value 2</div>
	 * @return 
	 * <div lang="ja">結果</div>
	 * <div lang="en">result value</div>
	 */
	public static boolean isEquals( float val1, float val2 ) {
		// Default bucket width is 0.01.
		return isEquals( val1, val2, 0.01f );
	}
	/**
	 * <div lang="ja">
	 * 等しいか否かを決めます。
	 * </div>
	 *
	 * <div lang="en">
	 * Check the equals of the value.
	 * </div>
	 * @param val1 
	 * <div lang="ja">値1</div>
	 * <div lang="en">value 1</div>
	 * @param val2 
	 * <div lang="ja">値2</div>
	 * <div lang="en">value 2</div>
	 * @param unit 
	 * <div lang="ja">許容値(単位)</div>
	 * <div lang="en">tolerance of value(unit)</div>
	 * @return 
	 * <div lang="ja">結果</div>
	 * <div lang="en">result value</div>
	 */
	public static boolean isEquals(float val1, float val2, float unit) {
		// Values are bucketed by truncating val/unit toward zero, not compared by difference. With
		// unit 0.01, 1.001 and 1.009 both give 100 and are equal, while 0.999 (99) and 1.001 (100)
		// are not, though closer. Truncation merges -0.009 to 0.009 into bucket 0, twice the usual
		// width.
		return (int)(val1 / unit) == (int)(val2 / unit);
	}
	/**
	 * <div lang="ja">
	 * 数値を三桁毎にコンマで区切ります。
	 * </div>
	 *
	 * <div lang="en">
	 * The numeric value separate per three digit with comma.
	 * </div>
	 * @param val 
	 * <div lang="ja">基値</div>
	 * <div lang="en">the base value</div>
	 * @return 
	 * <div lang="ja">変換値</div>
	 * <div lang="en">converted value</div>
	 */
	public static String numberformat(int val) {
		// Uses the default locale's grouping, so 1234567 becomes "1,234,567" in an English locale
		// and may use another separator elsewhere.
		return NumberFormat.getInstance().format(val);
	}
	/**
	 * <div lang="ja">
	 * 10の指数の結果を返します
	 * </div>
	 *
	 * <div lang="en">
	 * The result or the exponent pow 10 of a value.
	 * </div>
	 * @param index 
	 * <div lang="ja">値</div>
	 * <div lang="en">The value</div>
	 * @return 
	 * <div lang="ja">function pow10(2) // 100</div>
	 * <div lang="en">function pow10(2) // 100</div>
	 */
	public static int pow10(int index) {
		// Computed in double and then narrowed: index 9 gives 1000000000, index 10 and above clamp
		// to 2147483647, and negative indexes give 0.
		return (int)Math.pow(10, index);
	}
	/**
	 * <div lang="ja">
	 * 2の指数の結果を返します
	 * </div>
	 *
	 * <div lang="en">
	 * the exponent pow 2
	 * </div>
	 * @param index
	 * <div lang="ja">基準</div>
	 * <div lang="en">The base value</div>
	 * @return 
	 */
	public static int pow2(int index) {
		// Index 30 gives 1073741824, 31 and above clamp to 2147483647, and negative indexes give
		// 0.
		return (int)Math.pow(2, index);
	}
	/**
	 * <div lang="ja">
	 * ランダムの値を取得します。
	 * </div>
	 *
	 * <div lang="en">
	 * Random value.
	 * </div>
	 * @param min 
	 * <div lang="ja">最小値</div>
	 * <div lang="en">The MIN</div>
	 * @param max 
	 * <div lang="ja">最大値</div>
	 * <div lang="en">The MAX</div>
	 * @return 
	 * <div lang="ja">結果</div>
	 * <div lang="en">The result value</div>
	 */
	public static int rand(int min, int max) {
		// The result is in min to max - 1. max must be greater than min; equal values throw
		// ArithmeticException from the modulo.
		return (rand()%(max-min)) + min;
	}
	/**
	 * <div lang="ja">
	 * ランダムの値を取得します。
	 * </div>
	 *
	 * <div lang="en">
	 * Random value
	 * </div>
	 * @param max 
	 * <div lang="ja">最大値</div>
	 * <div lang="en">The MAX</div>
	 * @return 
	 * <div lang="ja">結果</div>
	 * <div lang="en">The result value</div>
	 */
	public static int rand(int max) { return rand(0, max);}
	/**
	 * <div lang="ja">
	 * ランダムの値を取得します。
	 * </div>
	 *
	 * <div lang="en">
	 * Random value
	 * </div>
	 * @return 
	 * <div lang="ja">結果</div>
	 * <div lang="en">The result value</div>
	 */
	public static int rand() {
		// Each call reseeds the shared generator from its own next value times the current time in
		// milliseconds, then draws once.
		rand.setSeed( rand.nextInt() * System.currentTimeMillis() );
		// The unsigned shift clears the sign bit, so the result is in 0 to 2147483647.
		return rand.nextInt() >>> 1;
	}
	/**
	 * <div lang="ja">
	 * 比率でランダムの値を取得します。
	 * </div>
	 *
	 * <div lang="en">
	 * The random() is return the value based on the rate.
	 * </div>
	 * @param rate 
	 * <div lang="ja">比率</div>
	 * <div lang="en">the rate of the return value</div>
	 * @return
	 * <div lang="ja">結果</div>
	 * <div lang="en">The result value</div>
	 */
	public static boolean rand(float rate) {
		// True with probability about rate: 0.25 is true when the draw in 0 to 9999999 is below
		// 2500000. A rate of 1 or more is always true, and 0 or less never is.
		return rand(10000000) < rate * 10000000;
	}
	/**
	 * <div lang="ja">
	 * ランダムの値を取得します。
	 * </div>
	 *
	 * <div lang="en">
	 * The random() is return the value based on the rate.
	 * </div>
	 * @param vars 
	 * <div lang="ja">値の一覧</div>
	 * <div lang="en">value array</div>
	 * @return
	 * <div lang="ja">結果</div>
	 * <div lang="en">The result value</div>
	 */
	public static int rand(int[] vars) {
		// vars must be non-empty; an empty array reaches rand(0, 0) and the modulo by zero throws.
		return vars[rand(vars.length)];
	}
	/**
	 * <div lang="ja">
	 * 絶対値を取得します。
	 * </div>
	 *
	 * <div lang="en">
	 * This gets the absolute value.
	 * </div>
	 * @param val 
	 * <div lang="ja">値</div>
	 * <div lang="en">the rate of the return value</div>
	 * @return
	 * <div lang="ja">絶対値</div>
	 * <div lang="en">The abs value.</div>
	 */
	public static float abs(float val) {
		// NaN and -0.0f pass through unchanged, since neither compares below 0.
		return (val < 0) ? -val : val;
	}
	/**
	 * <div lang="ja">
	 * 絶対値を取得します。
	 * </div>
	 *
	 * <div lang="en">
	 * This gets the absolute value.
	 * </div>
	 * @param val 
	 * <div lang="ja">値</div>
	 * <div lang="en">the rate of the return value</div>
	 * @return
	 * <div lang="ja">function abs(-32) // 32</div>
	 * <div lang="en">function abs(-32) // 32</div>
	 */
	public static int abs(int val) {
		// Integer.MIN_VALUE has no positive counterpart and comes back unchanged, still negative.
		return (val < 0) ? -val : val;
	}
	/**
	 * <div lang="ja">
	 * 値が範囲内かどうかを判定します。
	 * </div>
	 *
	 * <div lang="en">
	 * Checks whether the value is within the range.
	 * </div>
	 * @param val 
	 * <div lang="ja">値</div>
	 * <div lang="en">The value</div>
	 * @param min 
	 * <div lang="ja">最小値</div>
	 * <div lang="en">The minimum value</div>
	 * @param max 
	 * <div lang="ja">最大値</div>
	 * <div lang="en">The maximum value</div>
	 * @return
	 * <div lang="ja">結果</div>
	 * <div lang="en">The result value</div>
	 */
	public static boolean inRange(int val, int min, int max) {
		if ( val < min ) {
			return false;
		}
		// Both bounds are inclusive, so inRange(5, 1, 5) is true. If min > max, the result is
		// always false.
		return val <= max;
	}
	/**
	 * <div lang="ja">
	 * 順に行列を作ります。
	 * </div>
	 *
	 * <div lang="en">
	 * This makes the matrix by order.
	 * </div>
	 * @param min 
	 * <div lang="ja">最小</div>
	 * <div lang="en">The minimum value</div>
	 * @param max 
	 * <div lang="ja">最大</div>
	 * <div lang="en">The maximum value</div>
	 * @param step 
	 * <div lang="ja">ステップ</div>
	 * <div lang="en">The step units</div>
	 * @return
	 * <div lang="ja">結果</div>
	 * <div lang="en">The result value</div>
	 */
	public static int[] seq(int min, int max, int step) {
		List<Integer>	list = new ArrayList<Integer>();
		// max is included when reached: seq(1, 10, 3) gives 1, 4, 7, 10 and seq(0, 5, 2) gives 0,
		// 2, 4. min > max gives an empty array. step must be positive; zero or negative never lets
		// min pass max.
		for ( ; min <= max; min += step ) {
			list.add(min);
		}
		int[] result = new int[list.size()];
		for ( int cnt = 0; cnt < list.size(); cnt++ ) {
			result[cnt] = list.get(cnt);
		}

		return result;
	}
	/**
	 * <div lang="ja">
	 * 順に行列を作ります。
	 * </div>
	 *
	 * <div lang="en">
	 * This makes the matrix by order.
	 * </div>
	 * @param min 
	 * <div lang="ja">最小値</div>
	 * <div lang="en">The minimum value</div>
	 * @param max 
	 * <div lang="ja">最大値</div>
	 * <div lang="en">The maximum value</div>
	 * @return
	 * <div lang="ja">結果</div>
	 * <div lang="en">The result value</div>
	 */
	public static int[] seq(int min, int max) {
		return seq(min, max, 1);
	}
	/**
	 * <div lang="ja">
	 * 2点の距離を取得します。
	 * </div>
	 *
	 * <div lang="en">
	 * This gets the distance between two points.
	 * </div>
	 */
	public static class Distance {
		/**
		 * <div lang="ja">
		 * 2点の距離を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the distance between two points.
		 * </div>
		 * @param a 
		 * <div lang="ja">パラメータa</div>
		 * <div lang="en">The parameter a</div>
		 * @param b 
		 * <div lang="ja">パラメータb</div>
		 * <div lang="en">The parameter b</div>
		 * @param c 
		 * <div lang="ja">パラメータc</div>
		 * <div lang="en">The parameter c</div>
		 * @param x 
		 * <div lang="ja">点のX</div>
		 * <div lang="en">x of the point</div>
		 * @param y 
		 * <div lang="ja">点のY</div>
		 * <div lang="en">y of the point</div>
		 * @return 
		 * <div lang="ja">結果</div>
		 * <div lang="en">The result value</div>
		 */
		public static float get(float a, float b, float c, float x, float y) {
			// Distance from (x, y) to the line a*x + b*y + c = 0, which is |a*x + b*y + c| /
			// sqrt(a² + b²). Example: a 1, b -1, c 0 (the line y = x) and point (2, 0) give 2 /
			// 1.414 ≈ 1.414. a and b both 0 describe no line and give 0.
			double	work = Math.sqrt( a * a + b * b );
			if ( work == 0 ) {
				return 0;
			}
			return (float)(Math.abs(a * x + b * y + c) / work);
		}
		/**
		 * <div lang="ja">
		 * 2点の距離を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the distance between two points.
		 * </div>
		 * @param a 
		 * <div lang="ja">パラメータa</div>
		 * <div lang="en">The parameter a</div>
		 * @param b 
		 * <div lang="ja">パラメータb</div>
		 * <div lang="en">The parameter b</div>
		 * @param c 
		 * <div lang="ja">パラメータc</div>
		 * <div lang="en">The parameter c</div>
		 * @param pnt 
		 * <div lang="ja">点の座標</div>
		 * <div lang="en">Coordinate of the point</div>
		 * @return 
		 * <div lang="ja">結果</div>
		 * <div lang="en">The result value</div>
		 */
		public static float get(float a, float b, float c, Point pnt) {
			return get(a, b, c, pnt.x, pnt.y);
		}
		/**
		 * <div lang="ja">
		 * 2点の距離を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the distance between two points.
		 * </div>
		 * @param a 
		 * <div lang="ja">パラメータa</div>
		 * <div lang="en">The parameter a</div>
		 * @param b 
		 * <div lang="ja">パラメータb</div>
		 * <div lang="en">The parameter b</div>
		 * @param c 
		 * <div lang="ja">パラメータc</div>
		 * <div lang="en">The parameter c</div>
		 * @param pnt 
		 * <div lang="ja">点の座標</div>
		 * <div lang="en">Coordinate of the point</div>
		 * @return 
		 * <div lang="ja">結果</div>
		 * <div lang="en">The result value</div>
		 */
		public static float get(float a, float b, float c, PointF pnt) {
			return get(a, b, c, pnt.x, pnt.y);
		}
		/**
		 * <div lang="ja">
		 * 2点の距離を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the distance between two points.
		 * </div>
		 * @param a 
		 * <div lang="ja">パラメータa</div>
		 * <div lang="en">The parameter a</div>
		 * @param b 
		 * <div lang="ja">パラメータb</div>
		 * <div lang="en">The parameter b</div>
		 * @param c 
		 * <div lang="ja">パラメータc</div>
		 * <div lang="en">The parameter c</div>
		 * @param event 
		 * <div lang="ja">イベント情報</div>
		 * <div lang="en">Event info.</div>
		 * @return 
		 * <div lang="ja">結果</div>
		 * <div lang="en">The result value</div>
		 */
		public static float get(float a, float b, float c, MotionEvent event) {
			return get(a, b, c, new PointF(event.getX(), event.getY()));
		}
		/**
		 * <div lang="ja">
		 * 2点の距離を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the distance between two points.
		 * </div>
		 * @param from 
		 * <div lang="ja">点の始点</div>
		 * <div lang="en">The start point</div>
		 * @param to 
		 * <div lang="ja">点の終点</div>
		 * <div lang="en">The end point</div>
		 * @param target 
		 * <div lang="ja">対象の点</div>
		 * <div lang="en">The target point</div>
		 * @return 
		 * <div lang="ja">結果</div>
		 * <div lang="en">The result value</div>
		 */
		public static float get(PointF from, PointF to, PointF target) {
			// 垂直か水平の場合は計算不可能
			if ( from.x == to.x ) {
				// Vertical line through from: the distance is the x gap. Identical from and to
				// also land here.
				return Math.abs(target.x - from.x);	// 垂直
			}
			if ( from.y == to.y ) {
				return Math.abs(target.y - from.y);	// 水平
			}

			// 2点から直線を書き、点と直線の距離の公式を利用
			// x軸に対して45度以内の傾き
			float slope = MathUtil.getSlope( from, to );
			if ( Math.abs(slope) < 1 ) {
				// The shallow line y = slope*x + (from.y - slope*from.x) is rewritten as slope*x -
				// y + c = 0. Example: from (0,0), to (2,1), target (0,1): slope 0.5, c 0, distance
				// 1 / sqrt(1.25) ≈ 0.894.
				return get( slope, -1, (-slope * from.x + from.y), target );
			}

			// y軸から45度に場合
			slope = MathUtil.getSlopeInvert( from, to );
			// The steep line x = k*y + (from.x - k*from.y) is rewritten as -x + k*y + c = 0, which
			// keeps the coefficients bounded. Slope exactly 1 or -1 comes here.
			return get( -1, slope, from.x - from.y * slope, target );
		}
		/**
		 * <div lang="ja">
		 * 2点の距離を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the distance between two points.
		 * </div>
		 * @param from 
		 * <div lang="ja">点の始点</div>
		 * <div lang="en">The start point</div>
		 * @param to 
		 * <div lang="ja">点の終点</div>
		 * <div lang="en">The end point</div>
		 * @param target 
		 * <div lang="ja">対象の点</div>
		 * <div lang="en">The target point</div>
		 * @return 
		 * <div lang="ja">結果</div>
		 * <div lang="en">The result value</div>
		 */
		public static float get(PointF from, PointF to, MotionEvent target){
			return get( from, to, new PointF(target.getX(), target.getY()));
		}
	}
	/**
	 * <div lang="ja">
	 * 値の長さを返します
	 * </div>
	 *
	 * <div lang="en">
	 * The length of a position.
	 * </div>
	 */
	public static class Length {
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param from 
		 * <div lang="ja">点</div>
		 * <div lang="en">The position</div>
		 * @return 
		 * <div lang="ja">function Length( Point(10, 10) ) // 14.1421</div>
		 * <div lang="en">function Length( Point(10, 10) ) // 14.1421</div>
		 */
		public static float get(Point from) {
			// Distance from the origin: (10, 10) gives 14.1421.
			return get( from, 0, 0 );
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @return
		 */
		public static float get(float val1, float val2) {
			// Resolves to the float four-argument form, giving the distance of (val1, val2) from
			// the origin.
			return get( 0, 0, val1, val2 );
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @return
		 */
		public static double get(double val1, double val2) {
			return get( 0, 0, val1, val2 );
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * <div lang="ja">
		 * function Length(10, 0, 0, 10) // 14.1421
		 * </div>
		 * <div lang="en">
		 * function Length(10, 0, 0, 10) // 14.1421
		 * </div>
		 * @return
		 */
		public static float get(int val1, int val2) {
			return get(0, 0, val1, val2);
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val3 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * @param val4 
		 * <div lang="ja">値4</div>
		 * <div lang="en">The fourth value</div>
		 * <div lang="ja">function Length(10, 0, 0, 10) // 14.1421</div>
		 * <div lang="en">function Length(10, 0, 0, 10) // 14.1421</div>
		 */
		public static float get(float val1, float val2, float val3, float val4) {
			val1 -= val3;
			val2 -= val4;
			// Length of the difference vector: (10, 0) and (0, 10) give sqrt(200) ≈ 14.1421.
			return (float)Math.sqrt(val1 * val1 + val2 * val2);
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val3 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * @param val4 
		 * <div lang="ja">値4</div>
		 * <div lang="en">The fourth value</div>
		 * <div lang="ja">function Length(10, 0, 0, 10) // 14.1421</div>
		 * <div lang="en">function Length(10, 0, 0, 10) // 14.1421</div>
		 */
		public static double get(double val1, double val2, double val3, double val4) {
			val1 -= val3;
			val2 -= val4;
			return Math.sqrt(val1 * val1 + val2 * val2);
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val3 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * @param val4 
		 * <div lang="ja">値4</div>
		 * <div lang="en">The fourth value</div>
		 * <div lang="ja">function Length(10, 0, 0, 10) // 14.1421</div>
		 * <div lang="en">function Length(10, 0, 0, 10) // 14.1421</div>
		 */
		public static float get(int val1, int val2, int val3, int val4) {
			val1 -= val3;
			val2 -= val4;
			// Squares are taken in int and overflow once a coordinate difference exceeds 46340.
			// The Point-to-Point form squares in float instead.
			return (float)Math.sqrt(val1 * val1 + val2 * val2);
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param pnt 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val1 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val2 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * <div lang="ja">function Length(10, 0, 0, 10) // 14.1421</div>
		 * <div lang="en">function Length(10, 0, 0, 10) // 14.1421</div>
		 */
		public static float get(Point pnt, int val1, int val2) {
			// Resolves to the int four-argument form.
			return get( pnt.x, pnt.y, val1, val2 );
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param to 
		 * <div lang="ja">点</div>
		 * <div lang="en">The last position</div>
		 * @return 
		 * <div lang="ja">function Length( Point(10, 10) ) // 14.1421</div>
		 * <div lang="en">function Length( Point(10, 10) ) // 14.1421</div>
		 */
		public static float get(Point from, Point to) {
			// Only the subtraction is in int; squaring in float avoids int overflow at the cost of
			// precision.
			float	dx = from.x - to.x;
			float	dy = from.y - to.y;
			return (float)Math.sqrt(dx * dx + dy * dy);
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param to 
		 * <div lang="ja">点</div>
		 * <div lang="en">The last position</div>
		 * @return 
		 * <div lang="ja">function Length( PointF(10, 10) ) // 14.1421</div>
		 * <div lang="en">function Length( PointF(10, 10) ) // 14.1421</div>
		 */
		public static float get(PointF from, PointF to) {
			return get( from.x, from.y, to.x, to.y);
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param to 
		 * <div lang="ja">点</div>
		 * <div lang="en">The last position</div>
		 * @return
		 */
		public static float get(PointF from, Point to) {
			return get( from.x, from.y, to.x, to.y);
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param to 
		 * <div lang="ja">点</div>
		 * <div lang="en">The last position</div>
		 * <div lang="ja">function Length( PointF(10, 10) ) // 14.1421</div>
		 * <div lang="en">function Length( PointF(10, 10) ) // 14.1421</div>
		 */
		public static float get(Point from, PointF to) {
			return get( from.x, from.y, to.x, to.y);
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param pnt 
		 * <div lang="ja">座標</div>
		 * <div lang="en">The position</div>
		 * @param val1 
		 * <div lang="ja">移動先X座標</div>
		 * <div lang="en">x of the destination point</div>
		 * @param val2 
		 * <div lang="ja">移動先Y座標</div>
		 * <div lang="en">y of the destination point</div>
		 * <div lang="ja">function Length( PointF(10, 10) ) // 14.1421</div>
		 * <div lang="en">function Length( PointF(10, 10) ) // 14.1421</div>
		 */
		public static float get(PointF pnt, float val1, float val2) {
			return get(pnt.x, pnt.y, val1, val2);
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param pnt 
		 * <div lang="ja">座標</div>
		 * <div lang="en">The position</div>
		 * @param val1 
		 * <div lang="ja">移動先X座標</div>
		 * <div lang="en">x of the destination point</div>
		 * @param val2 
		 * <div lang="ja">移動先Y座標</div>
		 * <div lang="en">y of the destination point</div>
		 * <div lang="ja">function Length( Point(10, 10) ) // 14.1421</div>
		 * <div lang="en">function Length( Point(10, 10) ) // 14.1421</div>
		 */
		public static float get(Point pnt, float val1, float val2) {
			// Point coordinates widen to float here.
			return get(pnt.x, pnt.y, val1, val2);
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param from 
		 * <div lang="ja">出発位置</div>
		 * <div lang="en">the departure point</div>
		 * @param event 
		 * <div lang="ja">イベント</div>
		 * <div lang="en">The event</div>
		 * <div lang="ja">
		 * get(PointF pnt, MotionEvent event)
		 * </div>
		 * <div lang="en">
		 * get(PointF pnt, MotionEvent event)
		 * </div>
		 */
		public static float get(PointF from, MotionEvent event) {
			return get(from, event.getX(), event.getY());
		}

		/**
		 * <div lang="ja">
		 * 値の長さを返します。
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param pnt 
		 * <div lang="ja">座標</div>
		 * <div lang="en">The coordinates</div>
		 * @param event 
		 * <div lang="ja">イベント</div>
		 * <div lang="en">The event</div>
		 * <div lang="ja">function Length( Point(10, 10) ) // 14.1421</div>
		 * <div lang="en">function Length( Point(10, 10) ) // 14.1421</div>
		 */
		public static float get(Point pnt, MotionEvent event) {
			return get(pnt, event.getX(), event.getY());
		}
		/**
		 * <div lang="ja">
		 * 値の長さを返します
		 * </div>
		 *
		 * <div lang="en">
		 * Get the length of a position.
		 * </div>
		 * @param eventFrom 
		 * <div lang="ja">開始イベント</div>
		 * <div lang="en">The start event</div>
		 * @param eventTo 
		 * <div lang="ja">終了イベント</div>
		 * <div lang="en">The end event</div>
		 * <div lang="ja">function Length( MotionEvent(new Point(0,10)), MotionEvent(new Point(10,10)) ) = 14.1421</div>
		 * <div lang="en">function Length( MotionEvent(new Point(0,10)), MotionEvent(new Point(10,10)) ) = 14.1421</div>
		 */
		public static float get(MotionEvent eventFrom, MotionEvent eventTo) {
			return get(eventFrom.getX(), eventFrom.getY(), eventTo.getX(), eventTo.getY());
		}
	}
	/**
	 * <div lang="ja">
	 * 最小値を取得します。
	 * </div>
	 *
	 * <div lang="en">
	 * This gets the minimum value.
	 * </div>
	 */
	public static class Min {
		/**
		 * <div lang="ja">
		 * 最小値を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the minimum value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @return
		 */
		public static float get(float val1, float val2) {
			return get(new float[] { val1, val2 });
		}
		/**
		 * <div lang="ja">
		 * 最小値を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the minimum value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val3 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * @return
		 */
		public static float get(float val1, float val2, float val3) {
			return get(new float[] { val1, val2, val3 });
		}
		/**
		 * <div lang="ja">
		 * 最小値を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the minimum value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val3 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * @param val4 
		 * <div lang="ja">値4</div>
		 * <div lang="en">The fourth value</div>
		 * <div lang="ja">function Min(0, -1) // -1</div>
		 * <div lang="en">function Min(0, -1) // -1</div>
		 */
		public static float get(float val1, float val2, float val3, float val4) {
			return get(new float[] { val1, val2, val3, val4 });
		}
		/**
		 * <div lang="ja">
		 * 最小値を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the minimum value.
		 * </div>
		 * @param vals 
		 * <div lang="ja">文字列値</div>
		 * <div lang="en">The string list of values</div>
		 * <div lang="ja">function Min("0", "-1") // -1</div>
		 * <div lang="en">function Min("0", "-1") // -1</div>
		 */
		public static int get(String[] vals) {
			// Unparsable strings count as 0, so {"5", "x"} gives 0. A null array makes the parser
			// return null, which then gives 0.
			return get ( Parse.parseInt(vals) );
		}
		/**
		 * <div lang="ja">
		 * 最小値を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the minimum value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @return
		 */
		public static int get(int val1, int val2) {
			return get( new int[] { val1, val2 } );
		}
		/**
		 * <div lang="ja">
		 * 最小値を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the minimum value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val3 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * @return
		 */
		public static int get(int val1, int val2, int val3) {
			return get( new int[] { val1, val2, val3 } );
		}
		/**
		 * <div lang="ja">
		 * 最小値を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the minimum value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val3 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * @param val4 
		 * <div lang="ja">値4</div>
		 * <div lang="en">The fourth value</div>
		 * <div lang="ja">function Min(0, -100) // -100</div>
		 * <div lang="en">function Min(0, -100) // -100</div>
		 */
		public static int get(int val1, int val2, int val3, int val4) {
			return get( new int[] { val1, val2, val3, val4 } );
		}
		/**
		 * <div lang="ja">
		 * 最小値を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the minimum value.
		 * </div>
		 * @param vals 
		 * <div lang="ja">値一覧</div>
		 * <div lang="en">The list of values</div>
		 * <div lang="ja">
		 * function Min([0, -100, 32, 77]) // -100
		 * </div>
		 * <div lang="en">
		 * function Min([0, -100, 32, 77]) // -100
		 * </div>
		 */
		public static float get(float[] vals) {
			// エラー処理
			if ( vals == null ) {
				LoggerBase.error(Max.class, "min", "vals is null.", new Object[0]);
				// A null array is logged, and the minimum is taken as 0.
				return 0;
			}

			// 最小値を取得
			float work = vals[0];
			// vals must hold at least one element, or vals[0] throws. Comparisons with NaN are
			// false, so a NaN is skipped unless it is the first element, in which case it stays
			// the result.
			for ( int i = 0; i < vals.length; i++ ) {
				if ( work > vals[i] ) {
					work = vals[i];
				}
			}
			return work;
		}
		/**
		 * <div lang="ja">
		 * 最小値を取得します。
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the minimum value.
		 * </div>
		 * @param vals 
		 * <div lang="ja">値一覧</div>
		 * <div lang="en">The list of values</div>
		 * <div lang="ja">
		 * function Min([0, -100, 32, 77]) // -100
		 * </div>
		 * <div lang="en">
		 * function Min([0, -100, 32, 77]) // -100
		 * </div>
		 */
		public static int get(int[] vals) {
			// エラー処理
			if ( vals == null ) {
				LoggerBase.error(Max.class, "min", "vals is null.", new Object[0]);
				return 0;
			}

			// 最小値を取得
			int work = vals[0];
			// Same rules as the float form: the array must be non-empty.
			for ( int i = 0; i < vals.length; i++ ) {
				if ( work > vals[i] ) {
					work = vals[i];
				}
			}
			return work;
		}
	}
	/**
	 * <div lang="ja">
	 * 最大値を取得する
	 * </div>
	 *
	 * <div lang="en">
	 * This gets the max value.
	 * </div>
	 */
	public static class Max {
		/**
		 * <div lang="ja">
		 * 最大値を取得する
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the max value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first_value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @return
		 */
		public static float get(float val1, float val2) {
			return get( new float[] { val1, val2 } );
		}
		/**
		 * <div lang="ja">
		 * 最大値を取得する
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the max value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first_value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val3 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * @return
		 */
		public static float get(float val1, float val2, float val3) {
			return get( new float[] { val1, val2, val3 } );
		}
		/**
		 * <div lang="ja">
		 * 最大値を取得する
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the max value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first_value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val3 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * @param val4 
		 * <div lang="ja">値4</div>
		 * <div lang="en">The fourth value</div>
		 * <div lang="ja">function Max(0, -1) // 0</div>
		 * <div lang="en">function Max(0, -1) // 0</div>
		 */
		public static float get(float val1, float val2, float val3, float val4) {
			return get( new float[] { val1, val2, val3, val4 } );
		}
		/**
		 * <div lang="ja">
		 * 最大値を取得する
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the max value.
		 * </div>
		 * @param vals 
		 * <div lang="ja">文字列値</div>
		 * <div lang="en">The string list of values</div>
		 * <div lang="ja">
		 * function Max("0", "-1") // 0
		 * </div>
		 * <div lang="en">
		 * function Max("0", "-1") // 0
		 * </div>
		 */
		public static int get(String[] vals) {
			// Unparsable strings count as 0, so {"-5", "x"} gives 0.
			return get( Parse.parseInt(vals) );
		}
		/**
		 * <div lang="ja">
		 * 最大値を取得する
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the max value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first_value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @return
		 */
		public static int get(int val1, int val2) {
			return get( new int[] { val1, val2 } );
		}
		/**
		 * <div lang="ja">
		 * 最大値を取得する
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the max value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first_value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val3 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * @return
		 */
		public static int get(int val1, int val2, int val3) {
			return get( new int[] { val1, val2, val3 } );
		}
		/**
		 * <div lang="ja">
		 * 最大値を取得する
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the max value.
		 * </div>
		 * @param val1 
		 * <div lang="ja">値1</div>
		 * <div lang="en">The first_value</div>
		 * @param val2 
		 * <div lang="ja">値2</div>
		 * <div lang="en">The second value</div>
		 * @param val3 
		 * <div lang="ja">値3</div>
		 * <div lang="en">The third value</div>
		 * @param val4 
		 * <div lang="ja">値4</div>
		 * <div lang="en">The fourth value</div>
		 * <div lang="ja">function Max(0, -100) // 0</div>
		 * <div lang="en">function Max(0, -100) // 0</div>
		 */
		public static int get(int val1, int val2, int val3, int val4) {
			return get( new int[] { val1, val2, val3, val4 } );
		}
		/**
		 * <div lang="ja">
		 * 最大値を取得する
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the max value.
		 * </div>
		 * @param vals 
		 * <div lang="ja">浮動小数点値リスト</div>
		 * <div lang="en">The list of float values</div>
		 * <div lang="ja">
		 * function Max([0, -100, 32, 77]) // 77
		 * </div>
		 * <div lang="en">
		 * function Max([0, -100, 32, 77]) // 77
		 * </div>
		 */
		public static float get(float[] vals) {
			// エラー処理
			if ( vals == null ) {
				LoggerBase.error(Max.class, "get", "vals is null.", new Object[0]);
				return 0;
			}

			// 最大値を取得
			float work = vals[0];
			// The array must be non-empty, and a NaN is skipped unless it is the first element.
			for ( int i = 0; i < vals.length; i++ ) {
				if ( work < vals[i] ) {
					work = vals[i];
				}
			}
			return work;
		}
		/**
		 * <div lang="ja">
		 * 最大値を取得する
		 * </div>
		 *
		 * <div lang="en">
		 * This gets the max value.
		 * </div>
		 * @param vals 
		 * <div lang="ja">値一覧</div>
		 * <div lang="en">The list of values</div>
		 * <div lang="ja">
		 * function Max([0, -100, 32, 77]) // 77
		 * </div>
		 * <div lang="en">
		 * function Max([0, -100, 32, 77]) // 77
		 * </div>
		 */
		public static int get(int[] vals) {
			// エラー処理
			if ( vals == null ) {
				LoggerBase.error(Max.class, "get", "vals is null.", new Object[0]);
				return 0;
			}

			// 最大値を取得
			int work = vals[0];
			for ( int i = 0; i < vals.length; i++ ) {
				if ( work < vals[i] ) {
					work = vals[i];
				}
			}
			return work;
		}
	}
	/**
	 * <div lang="ja">
	 * パースを行うクラスです。
	 * </div>
	 *
	 * <div lang="en">
	 * Class to parse value(s).
	 * </div>
	 */
	public static class Parse {
		/**
		 * <div lang="ja">
		 * 文字列をintに変換します。
		 * </div>
		 *
		 * <div lang="en">
		 * Parses a string to int.
		 * </div>
		 * @param val 
		 * <div lang="ja">パース対象の文字列</div>
		 * <div lang="en">A string to parse.</div>
		 * <div lang="ja">
		 * function parseInt("0") // 0
		 * </div>
		 * <div lang="en">
		 * function parseInt("0") // 0
		 * </div>
		 * @return
		 */
		public static int parseInt(String val) {
			int	radix = 10;
			return parseInt( val, radix);
		}
		/**
		 * <div lang="ja">
		 * 文字列を指定の基数でintに変換します。
		 * </div>
		 *
		 * <div lang="en">
		 * Parses a string to int with the given radix.
		 * </div>
		 * @param val 
		 * <div lang="ja">パース対象の文字列</div>
		 * <div lang="en">A string to parse.</div>
		 * @param radix 
		 * <div lang="ja">基数</div>
		 * <div lang="en">The radix.</div>
		 * @return
		 */
		public static int parseInt(String val, int radix) {
			try {
				// Any failure is logged and returns 0, so 0 does not prove the text was "0". This
				// covers null, text out of int range, and a radix outside 2 to 36.
				return Integer.parseInt(val, radix);
			} catch (Exception e) {
				LoggerBase.error(MathUtil.class, "parseInt", "failed to parse '%s'.", new Object[]{ val });
			}
			return 0;
		}

		/**
		 * <div lang="ja">
		 * 文字列をlongに変換します。
		 * </div>
		 *
		 * <div lang="en">
		 * Parses a string to long.
		 * </div>
		 * @param val 
		 * <div lang="ja">パース対象の文字列</div>
		 * <div lang="en">A string to parse.</div>
		 * <div lang="ja">
		 * function parseLong("0") // 0
		 * </div>
		 * <div lang="en">
		 * function parseLong("0") // 0
		 * </div>
		 * @return
		 */
		public static long parseLong(String val) {
			try {
				// Parses decimal only; failure is logged and returns 0.
				return Long.parseLong(val);
			} catch (Exception e) {
				LoggerBase.error(MathUtil.class, "parseLong", "failed to parse '%s'.", new Object[]{ val });
			}
			return 0;
		}
		/**
		 * <div lang="ja">
		 * 文字列リストを数値リストに変換します。
		 * </div>
		 *
		 * <div lang="en">
		 * Parses a string list to an int list.
		 * </div>
		 * @param vars 
		 * <div lang="ja">パース対象の文字列-リスト</div>
		 * <div lang="en">A string list of values to parse.</div>
		 * <div lang="ja">
		 * function parseInt(["1", "2", "3"]) // [1][2][3]
		 * </div>
		 * <div lang="en">
		 * function parseInt(["1", "2", "3"]) // [1][2][3]
		 * </div>
		 * @return
		 */
		public static int[] parseInt(String[] vars) {
			if ( vars == null ) {
				LoggerBase.error(MathUtil.class, "parseInt", "vars is null.", new Object[0]);
				return null;
			}
			// 数値リストに変換
			int[]	result = new int[vars.length];
			for ( int i = 0; i < vars.length; i++ ) {
				// Each element parses on its own: bad elements become 0 and the length is kept. A
				// null array returns null, not an empty array.
				result[i] = parseInt(vars[i]);
			}
			return result;
		}
		/**
		 * <div lang="ja">
		 * オブジェクトをintに変換します。
		 * </div>
		 *
		 * <div lang="en">
		 * Converts an object to int.
		 * </div>
		 * @param val 
		 * <div lang="ja">パース対象のオブジェクト</div>
		 * <div lang="en">An object to parse.</div>
		 * <div lang="ja">
		 * function parseInt("100") // 100
		 * </div>
		 * <div lang="en">
		 * function parseInt("100") // 100
		 * </div>
		 * @return
		 */
		public static int parseInt(Object val) {
			if ( val == null ) {
				LoggerBase.warn(MathUtil.class, "parseInt", "object is null.", new Object[0]);
				return 0;
			}
			if ( val instanceof Integer ) {
				return (Integer)val;
			}
			if ( val instanceof	String  ) {
				try {
					// String failures return 0 here without logging, unlike parseInt(String).
					return Integer.valueOf((String)val);
				} catch (Exception e) {
					return 0;
				}
			}
			LoggerBase.warn(MathUtil.class, "parseInt", "object is neither Integer nor String.", new Object[0]);
			// Other types go through toString: a Long 5 gives 5, while a Double 1.5 gives "1.5",
			// which fails and returns 0.
			return parseInt( val.toString() );
		}
		/**
		 * <div lang="ja">
		 * バイト列を文字列としてintに変換します。
		 * </div>
		 *
		 * <div lang="en">
		 * Parses a byte array as a string to int.
		 * </div>
		 * @param vars 
		 * <div lang="ja">パース対象のバイト列</div>
		 * <div lang="en">The bytes to parse.</div>
		 * @param radix 
		 * <div lang="ja">基数</div>
		 * <div lang="en">The radix.</div>
		 * @return
		 */
		public static int parseInt(byte[] vars, int radix) {
			return parseInt( StringUtil.get(vars), radix);
		}
		/**
		 * <div lang="ja">
		 * 文字列をfloatに変換します。
		 * </div>
		 *
		 * <div lang="en">
		 * Parses a string to float.
		 * </div>
		 * @param val 
		 * <div lang="ja">浮動小数点数</div>
		 * <div lang="en">float value</div>
		 * <div lang="ja">
		 * function parseFloat("100.2") // 100.2
		 * </div>
		 * <div lang="en">
		 * function parseFloat("100.2") // 100.2
		 * </div>
		 * @return
		 */
		public static float parseFloat(String val) {
			try {
				// Accepts surrounding whitespace, exponents, "NaN" and "Infinity"; failure or null
				// is logged and returns 0.
				return Float.parseFloat(val);
			} catch (Exception e) {
				LoggerBase.error(MathUtil.class, "parseFloat", "failed to parse '%s'.", new Object[]{ val });
			}
			return 0;
		}
		/**
		 * <div lang="ja">
		 * 文字列をdoubleに変換します。
		 * </div>
		 *
		 * <div lang="en">
		 * Parses a string to double.
		 * </div>
		 * @param val 
		 * <div lang="ja">浮動小数点数</div>
		 * <div lang="en">float value</div>
		 * <div lang="ja">
		 * function parseDouble("100.2") // 100.2
		 * </div>
		 * <div lang="en">
		 * function parseDouble("100.2") // 100.2
		 * </div>
		 * @return
		 */
		public static double parseDouble(String val) {
			try {
				return Double.parseDouble(val);
			} catch (Exception e) {
				LoggerBase.error(MathUtil.class, "parseDouble", "failed to parse '%s'.", new Object[]{ val });
			}
			return 0;
		}
		/**
		 * 整数値であるか否かを決めます。
		 * @param val 
		 * <div lang="ja">
		 * 基本値
		 * </div>
		 */
		public static boolean isInt(String val) {
			try {
				// Null and text beyond int range both give false.
				Integer.parseInt(val);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
		/**
		 * 浮動小数点数値であるか否かを決めます。
		 * @param val 
		 * <div lang="ja">
		 * 基本値
		 * </div>
		 */
		public static boolean isFloat(String val) {
			try {
				// Accepts whatever Float.parseFloat accepts, such as "1e3", "NaN" or "1.5f"; whole
				// numbers count too.
				Float.parseFloat(val);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
		/**
		 * double数値であるか否かを決めます。
		 * @param val 
		 * <div lang="ja">
		 * 基本値
		 * </div>
		 */
		public static boolean isDouble(String val) {
			try {
				Double.parseDouble(val);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
		/**
		 * long値であるか否かを決めます。
		 * @param val 
		 * <div lang="ja">
		 * 基本値
		 * </div>
		 */
		public static boolean isLong(String val) {
			try {
				Long.parseLong(val);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
		/**
		 * CharSequenceからintに変換します。
		 * @param val 
		 * <div lang="ja">文字列</div>
		 * @return
		 */
		public static int parseInt(CharSequence val) {
			if ( val == null ) {
				LoggerBase.error(Parse.class, "toInt", "val is null.", new Object[0]);
				return 0;
			}
			// A String argument binds to parseInt(String) directly, so this form is reached from
			// other CharSequence types such as StringBuilder.
			return parseInt(val.toString());
		}
	}
}
