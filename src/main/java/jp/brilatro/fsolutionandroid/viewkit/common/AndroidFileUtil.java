package jp.brilatro.fsolutionandroid.viewkit.common;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * File helpers: quiet close, recursive delete, random names and stream reading.
 */
public final class AndroidFileUtil {

    private AndroidFileUtil() {
    }

    /** Closes and logs any failure instead of throwing; null is ignored. */
    public static void close(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.getInstance().error(AndroidFileUtil.class.getSimpleName(), e);
        }
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean delete(@Nullable File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /** A random file name with the given extension. */
    @NonNull
    public static String randomFilename(@NonNull String extension) {
        return UUID.randomUUID().toString() + "." + extension;
    }

    @NonNull
    public static String readStreamAsString(@NonNull InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = is.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }

    /**
     * Lower-cases the scheme and resolves "." and ".." segments of the path, so that two spellings
     * of the same file compare equal.
     */
    @NonNull
    public static Uri normalizeScheme(@NonNull Uri uri) {
        Uri normalized = uri.normalizeScheme();
        String path = normalized.getPath();
        if (path == null) {
            return normalized;
        }
        java.util.ArrayDeque<String> segments = new java.util.ArrayDeque<>();
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            if (segment.equals("..")) {
                if (!segments.isEmpty()) {
                    segments.removeLast();
                }
            } else {
                segments.addLast(segment);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String segment : segments) {
            sb.append('/').append(segment);
        }
        return normalized.buildUpon().path(sb.length() == 0 ? "/" : sb.toString()).build();
    }
}
