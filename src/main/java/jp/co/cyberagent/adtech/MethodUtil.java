/*
 * Invokes a reflected method on an instance, returning null when the method is null or the call
 * throws.
 */
package jp.co.cyberagent.adtech;

import java.lang.reflect.Method;

public class MethodUtil {

	public static Object invoke(Method method, Object instance, Object[] object) {
		if ( method == null ) {
			LoggerBase.error(MethodUtil.class, "invoke", "method is null.", new Object[0]);
			return null;
		}

		try {
			return method.invoke( instance, object );
		} catch (Exception e) {
			// A void method also yields null, so null alone does not signal failure.
			e.printStackTrace();
		}
		return null;
	}
}
