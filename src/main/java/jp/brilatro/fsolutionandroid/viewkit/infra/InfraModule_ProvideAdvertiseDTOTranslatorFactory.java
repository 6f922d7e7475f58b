/*
 * Dagger factory that produces an AdvertiseDTOTranslator by calling
 * InfraModule.provideAdvertiseDTOTranslator, resolving its UploadFileDataTranslator through a
 * Provider at each get() so the dependency follows whatever scoping that provider applies.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.AdvertiseDTOTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileDataTranslator;

public final class InfraModule_ProvideAdvertiseDTOTranslatorFactory implements Factory<AdvertiseDTOTranslator> {
    private final InfraModule module;
    /**
     * Held as a Provider rather than an instance, so the translator is fetched only when get()
     * runs.
     */
    private final Provider<UploadFileDataTranslator> videoDataTranslatorProvider;

    public InfraModule_ProvideAdvertiseDTOTranslatorFactory(InfraModule module,
                                                            Provider<UploadFileDataTranslator> videoDataTranslatorProvider) {
        this.module = module;
        this.videoDataTranslatorProvider = videoDataTranslatorProvider;
    }

    @Override
    public AdvertiseDTOTranslator get() {
        // Each call runs the module method again and returns a new translator; a null result
        // throws NullPointerException with the given message instead of being injected.
        return Preconditions.checkNotNull(
                module.provideAdvertiseDTOTranslator(videoDataTranslatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InfraModule_ProvideAdvertiseDTOTranslatorFactory create(InfraModule module,
                                                                          Provider<UploadFileDataTranslator> videoDataTranslatorProvider) {
        return new InfraModule_ProvideAdvertiseDTOTranslatorFactory(module, videoDataTranslatorProvider);
    }

    /**
     * Static path for callers that already hold the module and the dependency, applying the same
     * null check without a Provider.
     */
    public static AdvertiseDTOTranslator provideAdvertiseDTOTranslator(InfraModule instance,
                                                                       UploadFileDataTranslator videoDataTranslator) {
        return Preconditions.checkNotNull(instance.provideAdvertiseDTOTranslator(videoDataTranslator),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
