package jp.co.cyberagent.adtech;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Util class of MIME.
 */
public class MimeUtil {
	/** default mime. */
	public static String DEFAULT_MIME = "application/octet-stream";

	/**
	 * get mime from file.
	 * @param file file object for reading.
	 * @return mime type.
	 */
	public static String get(File file){
		// Falls back to DEFAULT_MIME, which is a public non-final field, so the fallback is
		// whatever it holds at call time.
		return get(file, DEFAULT_MIME);
	}

	/**
	 * get mime from file.
	 * @param file file object for reading.
	 * @param default_mime default mime type.
	 * @return mime type.
	 */
	public static String get(File file, String default_mime){
		if(file == null){
			LoggerBase.warn(MimeUtil.class, "getMime", "file is null.");
			return default_mime;
		}
		// The file is never opened. Only the extension of its absolute path decides the type.
		return get(file.getAbsolutePath(), default_mime);
	}

	/**
	 * get mime type from file path or name.
	 * @param file filepath or filename.
	 * @return mime type.
	 */
	public static String get(String file){
		return get(file, DEFAULT_MIME);
	}

	/**
	 * get mime type from file path or name.
	 * @param file filepath or filename.
	 * @param default_mime default mime type.
	 * @return mime type.
	 */
	public static String get(String file, String default_mime){
		// check parameter.
		if(file == null){
			LoggerBase.warn(MimeUtil.class, "get", "file is null.");
			return default_mime;
		}
		// get extension.
		String ext = FileUtil.getExtension(file);
		// A null extension and an empty one both fall back to default_mime.
		if(ext == null || ext.equals("")){
			LoggerBase.warn(MimeUtil.class, "get", "failed to get extension type from file '%s'.", file);
			return default_mime;
		}
		// get mime by singletone instance.
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		// MimeTypeMap returns null for an extension it does not know, and that case also falls
		// back instead of returning null.
		if(mime == null){
			LoggerBase.warn(MimeUtil.class, "get", "failed to get mime type from file '%s'.", file);
			return default_mime;
		}
		// return it.
		LoggerBase.trace(MimeUtil.class, "get", "mime is '%s'.", mime);
		return mime;
	}
}
