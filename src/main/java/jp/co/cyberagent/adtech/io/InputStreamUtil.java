/*
 * Drains a byte stream into one array in 65535-byte chunks, with helpers that report failures as
 * null, -1 or false instead of throwing. read(InputStream) closes only its internal buffer and
 * leaves the input stream open.
 */
package jp.co.cyberagent.adtech.io;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import jp.co.cyberagent.adtech.LoggerBase;

public class InputStreamUtil {

	public static boolean close(InputStream stream) {
		try {
			stream.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static byte[] read(InputStream stream) {
		byte ret[] = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte buffer[] = new byte[65535];
		int read = -1;

		while (true) {
			read = InputStreamUtil.read(stream, buffer);
			// Ends on -1 from end of stream or from a null or failing stream; if no bytes came
			// first, the result is null, not an empty array.
			if (read < 0) {
				if (out.size() == 0) {
					OutputStreamUtil.close(out);
					out = null;
					return null;
				}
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

	public static int read(InputStream stream, byte[] buffer) {
		if (stream == null) {
			LoggerBase.error(InputStream.class, "read", "stream is null.");
			return -1;
		}

		try {
			// With a non-empty buffer this blocks until data arrives and does not return 0, so the
			// loop above ends only on -1.
			return stream.read(buffer);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
