/*
 * Inspects each OkHttp response that passes through ErrorHandlingInterceptor and maps it to a
 * FatalErrorType. For any type other than NONE, it asks the application object to show a fatal
 * error view. The response is returned unchanged either way.
 */
package com.branodex.android.data.net.serviceapi;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class RestResponseChecker {

    public final static String KEY_INTENT_FATAL_ERROR_TYPE = "KeyIntentFatalErrorType";

    public enum FatalErrorType {
        NONE,
        SIGN_UP_FAILED,
        MAINTENANCE,
        FORCE_UPDATE,
        ACCOUNT_DELETED,
    }

    public static final class ErrorHandlingInterceptor implements Interceptor {
        private final Context context;

        public ErrorHandlingInterceptor(Context context) {
            this.context = context;
        }

        @NotNull
        @Override
        public Response intercept(Chain chain) throws IOException {
            // If proceed throws an IOException, it propagates before any classification happens.
            final Response response = chain.proceed(chain.request());
            final FatalErrorType fatalErrorType = RestResponseChecker.getFatalErrorType(response);

            if (fatalErrorType != FatalErrorType.NONE) {
                // Runs synchronously on whichever thread is executing the call.
                RestResponseChecker.handleFatalError(context, fatalErrorType);
            }

            return response;
        }
    }

    static FatalErrorType getFatalErrorType(Response response) {
        return classifyResponse(response);
    }

    static void handleFatalError(Context context, FatalErrorType fatalErrorType) {
        showFatalErrorView(context, fatalErrorType);
    }

    /**
     * Order matters: a 503 gives MAINTENANCE even if X-Need-Update is present, and only the
     * header's presence is checked, not its value. For example, a 426 with the header gives
     * FORCE_UPDATE, while a 500 without it gives NONE. Only NONE, MAINTENANCE and FORCE_UPDATE
     * come out of this method.
     */
    private static FatalErrorType classifyResponse(Response response) {
        if (response == null || response.isSuccessful()) {
            return FatalErrorType.NONE;
        }

        if (response.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
            return FatalErrorType.MAINTENANCE;
        }

        if (response.headers().get("X-Need-Update") != null) {
            return FatalErrorType.FORCE_UPDATE;
        }

        return FatalErrorType.NONE;
    }

    private static void showFatalErrorView(Context context, FatalErrorType fatalErrorType) {
        // The application context must implement FatalErrorHandler, or this cast throws
        // ClassCastException from inside the interceptor.
        final FatalErrorHandler fatalErrorHandler = (FatalErrorHandler) context.getApplicationContext();
        fatalErrorHandler.showFatalErrorView(fatalErrorType);
    }
}
