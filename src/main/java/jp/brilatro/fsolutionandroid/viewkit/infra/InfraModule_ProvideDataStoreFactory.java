/*
 * Produces the DaoSession bound in the graph by handing the Application, taken from its provider,
 * to InfraModule.provideDataStore and null-checking the result.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;

public final class InfraModule_ProvideDataStoreFactory implements Factory<DaoSession> {
    private final InfraModule module;

    private final Provider<Application> applicationProvider;

    public InfraModule_ProvideDataStoreFactory(InfraModule module, Provider<Application> applicationProvider) {

        this.module = module;

        this.applicationProvider = applicationProvider;
    }

    @Override
    public DaoSession get() {
        // The Application is fetched again on each call. Whether get() yields a fresh DaoSession
        // or a shared one depends on the module method and on any scoping around this factory.
        return provideDataStore(module, applicationProvider.get());
    }

    public static InfraModule_ProvideDataStoreFactory create(InfraModule module, Provider<Application> applicationProvider) {
        return new InfraModule_ProvideDataStoreFactory(module, applicationProvider);
    }

    /**
     * Fails with a NullPointerException carrying the message below when the module returns null.
     */
    public static DaoSession provideDataStore(InfraModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.provideDataStore(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
