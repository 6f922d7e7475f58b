/*
 * Buffers a whole response in memory and hands back copies of it.
 */
package jp.co.cyberagent.adtech.net;

import java.io.ByteArrayOutputStream;

import jp.co.cyberagent.adtech.LoggerBase;

public class NetUtilPropertySupport extends HTTPUtil {
	protected ByteArrayOutputStream result = null;
	
	/**
	 * 戻り値を取得する。
	 * @return 読み取ったデータ。未読み取りならnull
	 */
	public byte[] getResult() {
		if (result == null){
			LoggerBase.error(this, "getResult", "result is null.");
			return null;
		}else{
			return result.toByteArray();
		}
	}
	
	/**
	 * 全部読み取る。
	 * @return 常にtrue
	 */
	protected boolean readAll() {
		// A new stream per call drops any earlier result; the loop stops once read() returns a
		// negative value, and a zero-length read just loops again.
		result = new ByteArrayOutputStream();
		int length = -1;
		while((length = (int)read()) > -1) {
			result.write(buffer, 0, length);
		}
		return true;
	}
}
