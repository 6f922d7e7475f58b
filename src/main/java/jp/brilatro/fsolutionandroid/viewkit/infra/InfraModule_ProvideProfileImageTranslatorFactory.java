/*
 * Supplies a ProfileImageTranslator from InfraModule with no dependencies, holding only the module
 * reference given to the constructor.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.company.ProfileImageTranslator;

public final class InfraModule_ProvideProfileImageTranslatorFactory implements Factory<ProfileImageTranslator> {
    private final InfraModule module;

    public InfraModule_ProvideProfileImageTranslatorFactory(InfraModule module) {

        this.module = module;
    }

    @Override
    public ProfileImageTranslator get() {
        return provideProfileImageTranslator(module);
    }

    public static InfraModule_ProvideProfileImageTranslatorFactory create(InfraModule module) {
        return new InfraModule_ProvideProfileImageTranslatorFactory(module);
    }

    /**
     * Calls the module on every request and throws a NullPointerException with the message below
     * if it returns null, so a null translator never enters the graph.
     */
    public static ProfileImageTranslator provideProfileImageTranslator(InfraModule instance) {
        return Preconditions.checkNotNull(
                instance.provideProfileImageTranslator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
