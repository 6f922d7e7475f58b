/*
 * Supplies the graph's Gson straight from InfraModule.provideGson with no dependencies, and turns
 * a null result into a NullPointerException.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfraModule_ProvideGsonFactory implements Factory<Gson> {
    private final InfraModule module;

    public InfraModule_ProvideGsonFactory(InfraModule module) {

        this.module = module;
    }

    @Override
    public Gson get() {
        // Each call invokes the module method again, so any reuse of one Gson comes from scoping
        // outside this class.
        return provideGson(module);
    }

    public static InfraModule_ProvideGsonFactory create(InfraModule module) {
        return new InfraModule_ProvideGsonFactory(module);
    }

    public static Gson provideGson(InfraModule instance) {
        return Preconditions.checkNotNull(
                instance.provideGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
