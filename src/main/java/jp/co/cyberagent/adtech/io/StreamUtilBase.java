/*
 * Stream helpers for available, flush and read that log failures and report them as 0, -1 or false
 * instead of throwing. Unlike the other read helpers, read here turns a SocketTimeoutException
 * into a zero-length read. read(InputStream) stops at the first such timeout and returns what has
 * arrived so far.
 */
package jp.co.cyberagent.adtech.io;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import jp.co.cyberagent.adtech.LoggerBase;

public class StreamUtilBase {
	public static int available(InputStream stream) {
		if (stream == null) {
			LoggerBase.error(StreamUtilBase.class, "available",
					"stream is null.");
			// A null stream gives 0 and an I/O failure gives -1, so callers can tell them apart;
			// isAvailable treats both as not available.
			return 0;
		}

		try {
			return stream.available();
		} catch (Exception e) {
			LoggerBase.error(StreamUtilBase.class, "available",
					"failed to available.");
			return -1;
		}
	}

	public static boolean flush(OutputStream stream) {
		if (stream == null) {
			LoggerBase
					.error(StreamUtilBase.class, "flush", "stream is null.");
			return false;
		}

		try {
			stream.flush();
			return true;
		} catch (Exception e) {
			LoggerBase.error(StreamUtilBase.class, "flush",
					"failed to flush.");
			return false;
		}
	}

	public static boolean isAvailable(InputStream stream) {
		if (stream == null) {
			LoggerBase.error(StreamUtilBase.class, "isAvailable",
					"stream is null.");
			return false;
		}
		// Depends on available's estimate, so a stream that reports 0 counts as not available even
		// if a blocking read would still return data.
		return available(stream) > 0 ? true : false;
	}

	public static boolean isAvailableOR(InputStream stream1,
			InputStream stream2) {
		// Short-circuits: stream2 is not checked when stream1 already has bytes ready.
		return isAvailable(stream1) || isAvailable(stream2);
	}

	protected static byte[] read(InputStream stream) {
		byte ret[] = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte buffer[] = new byte[65535];
		int read = -1;

		while (true) {
			read = StreamUtilBase.read(stream, buffer);
			if (read < 0) {
				if (out.size() == 0) {
					OutputStreamUtil.close(out);
					out = null;
					return null;
				}
				ret = out.toByteArray();
				break;
			} else if (read == 0) {
				ret = out.toByteArray();
				break;
			}
			if (!OutputStreamUtil.write(out, buffer, 0, read)) {
				OutputStreamUtil.close(out);
				out = null;
				return null;
			}
		}

		OutputStreamUtil.close(out);
		out = null;

		return ret;
	}

	protected static int read(InputStream stream, byte[] buffer) {
		if (stream == null) {
			LoggerBase.error(StreamUtilBase.class, "read", "stream is null.");
			return -1;
		}

		try {
			return stream.read(buffer);
		} catch (SocketTimeoutException set) {
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			LoggerBase.error(StreamUtilBase.class, "read", "read failed.");
			return -1;
		}
	}
}
