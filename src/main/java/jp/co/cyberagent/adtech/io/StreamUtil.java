/*
 * Adds a file opener that logs and returns null when the path cannot be opened, and a null test
 * for output streams, on top of the inherited stream helpers.
 */
package jp.co.cyberagent.adtech.io;

import java.io.FileInputStream;
import java.io.OutputStream;

import jp.co.cyberagent.adtech.LoggerBase;

public class StreamUtil extends StreamUtilHTTPSupport {
	public static FileInputStream getFileInputStream(String path) {
		try {
			// A missing, unreadable or null path all end in the catch below and give null.
			return new FileInputStream(path);
		} catch (Exception e) {
			LoggerBase.error(StreamUtil.class, "getFileInputStream",
					"failed to open stream '%s'.", path);
			return null;
		}
	}

	public static boolean empty(OutputStream stream) {
		return stream == null;
	}
}
