/*
 * Supplies a PlayStatDataTranslator straight from InfraModule with no other inputs. get() routes
 * through the static method so both paths share one null check.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.PlayStatDataTranslator;

public final class InfraModule_ProvidePlayStatDataTranslatorFactory implements Factory<PlayStatDataTranslator> {
    private final InfraModule module;

    public InfraModule_ProvidePlayStatDataTranslatorFactory(InfraModule module) {

        this.module = module;
    }

    @Override
    public PlayStatDataTranslator get() {
        return providePlayStatDataTranslator(module);
    }

    public static InfraModule_ProvidePlayStatDataTranslatorFactory create(InfraModule module) {
        return new InfraModule_ProvidePlayStatDataTranslatorFactory(module);
    }

    /**
     * A null from the module raises a NullPointerException with the message below, and any reuse
     * of a single translator depends on scoping outside this class.
     */
    public static PlayStatDataTranslator providePlayStatDataTranslator(InfraModule instance) {
        return Preconditions.checkNotNull(
                instance.providePlayStatDataTranslator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
