/*
 * Builds the HttpClient by resolving an Application and a Gson from their providers and passing
 * both to InfraModule.provideHttpClient. The result is null-checked before it is returned, and the
 * factory holds no state beyond the module and the two providers.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

public final class InfraModule_ProvideHttpClientFactory implements Factory<HttpClient> {
    private final InfraModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<Gson> gsonProvider;

    public InfraModule_ProvideHttpClientFactory(InfraModule module, Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {

        this.module = module;

        this.applicationProvider = applicationProvider;

        this.gsonProvider = gsonProvider;
    }

    @Override
    public HttpClient get() {
        // Java evaluates arguments left to right, so the Application is resolved before the Gson.
        // Both are looked up again on every call.
        return provideHttpClient(module, applicationProvider.get(), gsonProvider.get());
    }

    public static InfraModule_ProvideHttpClientFactory create(InfraModule module, Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
        return new InfraModule_ProvideHttpClientFactory(module, applicationProvider, gsonProvider);
    }

    /**
     * Static form for callers that already hold both values. A null from the module raises a
     * NullPointerException with the message below.
     */
    public static HttpClient provideHttpClient(InfraModule instance, Application application, Gson gson) {
        return Preconditions.checkNotNull(
                instance.provideHttpClient(application, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
