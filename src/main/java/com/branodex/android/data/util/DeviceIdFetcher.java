/*
 * Supplies a per-installation identifier that is read from, or created in, a file in the app's
 * private files directory. fetch answers at once from a static cache shared by all instances.
 * Otherwise it starts an AsyncTask that reads the stored id, or generates a random UUID and writes
 * it when the file is missing, unreadable or empty. The task fills the cache and reports the
 * result on the main thread. Starting a new fetch, or calling onDestroy, cancels the pending task
 * and drops its Context.
 */
package com.branodex.android.data.util;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import timber.log.Timber;

public class DeviceIdFetcher {
    /**
     * Static and volatile, so a value set by a background task is seen by every fetcher and by
     * later fetch calls. It stays null until an id has been read or stored successfully.
     */
    private static volatile String cachedId;
    private IdFetchTask fetchTask;

    public interface Callback {
        void onFetched(@Nullable String id);
    }

    public void fetch(Context context, Callback callback) {
        // On a cache hit the callback runs synchronously, inside this call.
        if (cachedId != null) {
            callback.onFetched(cachedId);
        } else {
            // A cancelled AsyncTask does not run onPostExecute. The earlier caller's callback is
            // therefore never called, and only the newest callback receives an id.
            if (fetchTask != null) {
                fetchTask.setContext(null);
                fetchTask.cancel(true);
            }

            // An AsyncTask can be executed only once, so each fetch creates a new task.
            fetchTask = new IdFetchTask(context, callback);
            fetchTask.execute();
        }
    }

    public void onDestroy() {
        if (fetchTask != null) {
            fetchTask.setContext(null);
            fetchTask.cancel(true);
        }
    }

    private static class IdFetchTask extends AsyncTask<Void, Void, String> {
        private Context context;
        private final Callback callback;

        public IdFetchTask(Context context, Callback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // A task whose Context was cleared before it started does no file work and reports
            // null.
            if (context == null) {
                return null;
            }

            File storedIdFile = new File(context.getFilesDir(), "INSTALLATION");
            String installationId = null;

            if (storedIdFile.exists() && storedIdFile.canRead()) {
                try {
                    installationId = readStoredId(storedIdFile);
                    if (installationId != null && !installationId.isEmpty()) {
                        cachedId = installationId;
                        return installationId;
                    }
                } catch (Exception e) {
                    // Read failures, including the InterruptedException thrown on cancellation,
                    // are logged and then fall through to generating a new id.
                    Timber.e(e, "Failed to read the device identifier from [%s]: %s.", storedIdFile, e.getMessage());
                }
            }

            // Reached when the file is absent, unreadable, empty, or failed to read.
            return generateAndStoreId(storedIdFile);
        }

        @Override
        protected void onPostExecute(String result) {
            if (callback != null) {
                // an empty id is reported as null
                callback.onFetched(result != null && result.isEmpty() ? null : result);
            }
        }

        /**
         * Reads the whole file into memory in 1024-byte chunks and decodes it as UTF-8. The loop
         * ends when read returns -1 at end of file, and cancellation is checked between chunks.
         */
        private String readStoredId(File file) throws IOException, InterruptedException {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                RandomAccessFile random = new RandomAccessFile(file, "r");
                try {
                    byte[] buffer = new byte[1024];
                    int read;

                    while ((read = random.read(buffer)) > 0) {
                        if (isCancelled()) {
                            throw new InterruptedException();
                        }
                        output.write(buffer, 0, read);
                    }
                } finally {
                    random.close();
                }
            } finally {
                output.close();
            }

            return output.toString("UTF-8");
        }

        /**
         * A null or empty id is not written, so this method never stores an empty value in the
         * file.
         */
        private void writeIdToFile(File file, String id) throws IOException, InterruptedException {
            if (id == null || id.isEmpty()) {
                return;
            }

            // Opening FileOutputStream this way replaces any previous content of the file.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                ByteArrayInputStream input = new ByteArrayInputStream(id.getBytes("UTF-8"));
                try {
                    byte[] buffer = new byte[1024];
                    int read;

                    while ((read = input.read(buffer)) > 0) {
                        if (isCancelled()) {
                            throw new InterruptedException();
                        }
                        fos.write(buffer, 0, read);
                    }
                } finally {
                    input.close();
                }
            } finally {
                fos.close();
            }
        }

        /**
         * The cache is set only after a successful write. If writing fails, null is returned and
         * the next fetch tries again.
         */
        private String generateAndStoreId(File storedIdFile) {
            try {
                String id = UUID.randomUUID().toString();
                writeIdToFile(storedIdFile, id);
                cachedId = id;
                return id;
            } catch (Exception e) {
                Timber.e(e, "Failed to write the device identifier to [%s]: %s.", storedIdFile, e.getMessage());
                return null;
            }
        }

        /**
         * The owner calls this with null on cancellation, so the task stops holding the Context.
         */
        public void setContext(Context context) {
            this.context = context;
        }
    }
}
