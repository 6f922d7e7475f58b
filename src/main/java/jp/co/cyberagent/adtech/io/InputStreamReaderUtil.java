/*
 * Reads a character stream to its end and returns the content as UTF-8 bytes, collected in
 * 65535-char chunks through a ByteArrayOutputStream. Read and write failures come back as null
 * instead of exceptions. read leaves the reader open, and close must be called separately.
 */
package jp.co.cyberagent.adtech.io;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;

import jp.co.cyberagent.adtech.LoggerBase;

public class InputStreamReaderUtil {

	public static boolean close(InputStreamReader reader) {
		try {
			reader.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static byte[] read(InputStreamReader stream) {
		byte ret[] = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		char buffer[] = new char[65535];
		int read = -1;

		while (true) {
			read = InputStreamReaderUtil.read(stream, buffer);
			// End of stream and a read error both give -1; if nothing was collected before that,
			// the result is null, so an empty stream and a failed one look the same to callers.
			if (read < 0) {
				if (out.size() == 0) {
					OutputStreamUtil.close(out);
					out = null;
					return null;
				}
				ret = out.toByteArray();
				break;
			}
			// The chars are written as UTF-8, through OutputStreamUtil.write(char[]).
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

	/**
	 * A null stream or any exception is reported as -1, the same value as end of stream, so a
	 * failure mid-stream returns the chars read so far.
	 */
	public static int read(InputStreamReader stream, char[] buffer) {
		if (stream == null) {
			LoggerBase.error(InputStreamReaderUtil.class, "read",
					"stream is null.");
			return -1;
		}

		try {
			return stream.read(buffer);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
