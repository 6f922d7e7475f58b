/*
 * Wraps OutputStream close and write so that failures print a stack trace, get logged, and return
 * false instead of throwing. The char-array write encodes to UTF-8 and passes the bytes to the
 * byte-array write with offset and length.
 */
package jp.co.cyberagent.adtech.io;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import jp.co.cyberagent.adtech.LoggerBase;

public class OutputStreamUtil {

	public static boolean close(OutputStream stream) {
		// A null stream throws NullPointerException here, which the catch turns into false.
		try {
			stream.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean write(OutputStream stream, byte[] buffer) {
		if (stream == null) {
			LoggerBase.error(OutputStreamUtil.class, "write",
					"stream is null.");
			return false;
		}

		try {
			stream.write(buffer);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			LoggerBase.error(OutputStreamUtil.class, "write",
					"failed to write.");
		}
		return false;
	}

	/**
	 * Writes the chars offset..offset+length as UTF-8, so no char loses its high bits.
	 */
	public static boolean write(OutputStream stream, char[] buffer, int offset,
			int length) {
		// A null buffer returns false without a log entry, unlike a null stream, which the
		// delegate logs.
		if (buffer == null) {
			return false;
		}

		// The byte count can exceed length: the single char 'é' becomes 2 bytes, so the delegate
		// gets data.length, not length.
		byte data[] = new String(buffer, offset, length).getBytes(StandardCharsets.UTF_8);

		return write(stream, data, 0, data.length);
	}

	public static boolean write(OutputStream stream, byte[] buffer, int offset,
			int length) {
		if (stream == null) {
			LoggerBase.error(OutputStreamUtil.class, "write",
					"stream is null.");
			return false;
		}

		try {
			stream.write(buffer, offset, length);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			LoggerBase.error(OutputStreamUtil.class, "write",
					"failed to write.");
		}
		return false;
	}
}
