/*
 * Keeps a crash report across an app restart and uploads it later. On an uncaught exception, the
 * handler writes the exception text and full stack trace as one JSON object to a file in the app's
 * private files directory, then hands the crash to the handler that was the default before it. On
 * a later run, sendBugReport reads that file, deletes it and posts its contents on a background
 * thread. The two methods share only the fixed directory and file name, so a change to either
 * constant must keep the writer and the reader in step.
 */
package jp.brilatro.fsolutionandroid.viewkit.exception;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

public class DeviceUncaughtExceptionHandler implements UncaughtExceptionHandler {

	private final Context context;
	/**
	 * Captured when this handler is constructed, so create it before installing it as the default;
	 * the crash is then chained to whatever handler was in place before it.
	 */
	private final UncaughtExceptionHandler defaultHandler = Thread
			.getDefaultUncaughtExceptionHandler();
	private final static String FILE_PATH = "/Brilatro/";
	private final static String FILE_NAME = "pltbugreport";

	public DeviceUncaughtExceptionHandler(Context context) {
		this.context = context;
	}

	/**
	 * printStackTrace includes every cause chain, so the report holds the whole nested trace
	 * rather than only the top frame.
	 */
	private static String stackTraceToString(Throwable throwable) {
		StringWriter errors = new StringWriter();
		PrintWriter pw = new PrintWriter(errors, true);
		throwable.printStackTrace(pw);
		return errors.getBuffer().toString();
	}

	/**
	 * write error data to the report file, then pass it to the default handler
	 */
	@SuppressWarnings("resource")
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		FileOutputStream fos = null;
		PrintWriter printWriter = null;
		try {
			File filePath = new File(context.getFilesDir().getPath()
					+ FILE_PATH);
			if (!filePath.exists()) {
				if (!filePath.mkdirs()) {
					if (printWriter != null) {
						try {
							printWriter.close();
						} catch (Exception e) {
						}
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception e) {
						}
					}
					// If the report directory cannot be created, no report is written, but the
					// crash still reaches the previous handler.
					defaultHandler.uncaughtException(thread, ex);
					return;
				}
			}
			File file = new File(context.getFilesDir().getPath() + FILE_PATH
					+ FILE_NAME);
			// FileOutputStream truncates an existing file, so only the most recent crash is kept.
			fos = new FileOutputStream(file);
			printWriter = new PrintWriter(fos);
			Gson gson = new Gson();

			// Written as a flat object with "message" and "stacktrace" keys, which sendBugReport
			// reads back as a map.
			Map<String, String> error = new HashMap<String, String>();
			error.put("message", ex.toString());
			error.put("stacktrace", stackTraceToString(ex));
			printWriter.append(gson.toJson(error));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (printWriter != null) {
				try {
					printWriter.close();
				} catch (Exception e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
		// Always reached after the write attempt, so the platform's usual crash handling still
		// runs.
		defaultHandler.uncaughtException(thread, ex);
	}

	/**
	 * check error file and request bugreport api
	 */
	public static void sendBugReport(final Application application) {
		try {
			File readFile = new File(application.getFilesDir().getPath()
					+ FILE_PATH + FILE_NAME);
			if (!readFile.exists()) {
				// No pending report means nothing to send.
				return;
			}
			final Gson gson = new Gson();
			final JsonReader reader = new JsonReader(new FileReader(readFile));
			final Map<String, Object> bugReport;
			try {
				bugReport = gson.fromJson(reader,
						new TypeToken<HashMap<String, Object>>() {
						}.getType());
			} finally {
				reader.close();
			}

			// The file is deleted before the upload is attempted, so a given report is sent at
			// most once even when the request fails.
			readFile.delete();

			if (bugReport.size() > 0) {
				// The post runs on its own single worker thread, keeping network work off the
				// caller's thread; shutdown lets the submitted task finish, then releases that
				// thread.
				ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.submit(new Runnable() {
					public void run() {
						try {
							HttpClient client = new HttpClient(application,
									gson);
							Map<String, Object> input = new HashMap<String, Object>();
							// The saved map is nested under the "error" key of the request body.
							input.put("error", bugReport);
							client.doPostByPath("/Brilatro/stat/crashReport.plt",
									input, Response.class);
						} catch (Exception e) {
							Logger.getInstance().error("sendBugReport Error", e);
						}
					}
				});
				executor.shutdown();
			}

		} catch (Exception e) {
			// Every failure is logged and swallowed, so startup code calling this is never
			// interrupted.
			Logger.getInstance().error("sendBugReport Error", e);
		}
	}

}
