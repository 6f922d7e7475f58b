/*
 * Dagger factory for ContentAdvertiseMapTranslator, which has no dependencies, so it only needs
 * the InfraModule instance to call provideAdvertiseMappingTranslator.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentAdvertiseMapTranslator;

public final class InfraModule_ProvideAdvertiseMappingTranslatorFactory implements Factory<ContentAdvertiseMapTranslator> {
    private final InfraModule module;

    public InfraModule_ProvideAdvertiseMappingTranslatorFactory(InfraModule module) {
        this.module = module;
    }

    @Override
    public ContentAdvertiseMapTranslator get() {
        // Builds a fresh translator on every call and throws NullPointerException if the module
        // method ever returns null.
        return Preconditions.checkNotNull(
                module.provideAdvertiseMappingTranslator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InfraModule_ProvideAdvertiseMappingTranslatorFactory create(InfraModule module) {
        return new InfraModule_ProvideAdvertiseMappingTranslatorFactory(module);
    }

    /**
     * Same null-checked call without a factory object, for callers that hold the module directly.
     */
    public static ContentAdvertiseMapTranslator provideAdvertiseMappingTranslator(InfraModule instance) {
        return Preconditions.checkNotNull(instance.provideAdvertiseMappingTranslator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
