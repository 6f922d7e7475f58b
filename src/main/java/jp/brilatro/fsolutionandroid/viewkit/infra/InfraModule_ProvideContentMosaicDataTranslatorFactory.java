/*
 * Dagger factory for ContentMosaicDataTranslator; with no dependencies it keeps only the
 * InfraModule and calls provideContentMosaicDataTranslator on demand.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentMosaicDataTranslator;

public final class InfraModule_ProvideContentMosaicDataTranslatorFactory implements Factory<ContentMosaicDataTranslator> {
    private final InfraModule module;

    public InfraModule_ProvideContentMosaicDataTranslatorFactory(InfraModule module) {
        this.module = module;
    }

    @Override
    public ContentMosaicDataTranslator get() {
        // Every get() yields a newly constructed translator, and a null return stops with
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideContentMosaicDataTranslator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InfraModule_ProvideContentMosaicDataTranslatorFactory create(InfraModule module) {
        return new InfraModule_ProvideContentMosaicDataTranslatorFactory(module);
    }

    /**
     * Static entry point doing the same null-checked call on a given module instance.
     */
    public static ContentMosaicDataTranslator provideContentMosaicDataTranslator(InfraModule instance) {
        return Preconditions.checkNotNull(instance.provideContentMosaicDataTranslator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
