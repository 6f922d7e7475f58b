/*
 * Renders an exception's stack trace into a String, returning an empty string if that fails.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class PFXStringUtil {

    public static String getStackTrace(Exception e) {
        String stacktrace = "";
        PrintWriter pw = null;
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            // Flushing before toString makes sure everything printed through pw is in the
            // StringWriter's buffer.
            pw.flush();
            stacktrace = sw.toString();
        } catch (Exception exception) {
            // nop
        } finally {
            if (pw != null) {
                pw.close();
            }
            if (sw != null) {
                try {
                    // StringWriter.close has no effect but is declared to throw IOException, hence
                    // the inner catch.
                    sw.close();
                } catch (IOException ioException) {
                    // nop
                }
            }
        }
        return stacktrace;
    }


}
