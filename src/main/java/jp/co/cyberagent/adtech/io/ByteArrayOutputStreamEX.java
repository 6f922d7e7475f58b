/*
 * Byte buffer that ignores null writes and drops any byte[] write that would take it past a cap of
 * 1000000 bytes.
 */
package jp.co.cyberagent.adtech.io;

import java.io.ByteArrayOutputStream;

import jp.co.cyberagent.adtech.LoggerBase;

public class ByteArrayOutputStreamEX extends ByteArrayOutputStream {
	protected int overflow;

	public ByteArrayOutputStreamEX() {
		super();
		overflow = 1000000;
	}

	public void write(String string) {
		if (string == null)
			return;
		// Calls the three-argument super.write directly, so the cap checked in write(byte[]) does
		// not apply to strings.
		super.write(string.getBytes(), 0, string.getBytes().length);
	}

	@Override
	public void write(byte[] buf) {
		if (buf == null)
			return;

		// The whole array is rejected, not truncated: with 999990 bytes held, a 20-byte write is
		// dropped entirely.
		if (size() + buf.length > overflow) {
			LoggerBase.trace(this, "write", "buffer is overflow.");
			return;
		}

		try {
			super.write(buf);
		} catch (Exception e) {
		}
	}

}
