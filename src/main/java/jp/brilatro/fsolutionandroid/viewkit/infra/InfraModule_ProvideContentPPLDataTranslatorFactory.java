/*
 * Dagger factory for ContentPPLDataTranslator: get() draws an UploadFileDataTranslator from its
 * provider, passes it to InfraModule.provideContentPPLDataTranslator and returns the result after
 * a null check.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentPPLDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileDataTranslator;

public final class InfraModule_ProvideContentPPLDataTranslatorFactory implements Factory<ContentPPLDataTranslator> {
    private final InfraModule module;
    /**
     * Within InfraModule the only UploadFileDataTranslator binding is provideVideoDataTranslator,
     * which is unscoped, so each PPL translator receives its own instance.
     */
    private final Provider<UploadFileDataTranslator> videoDataTranslatorProvider;

    public InfraModule_ProvideContentPPLDataTranslatorFactory(InfraModule module,
                                                              Provider<UploadFileDataTranslator> videoDataTranslatorProvider) {
        this.module = module;
        this.videoDataTranslatorProvider = videoDataTranslatorProvider;
    }

    @Override
    public ContentPPLDataTranslator get() {
        // The dependency is requested anew on each call, so nothing is cached between calls; a
        // null result throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideContentPPLDataTranslator(videoDataTranslatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InfraModule_ProvideContentPPLDataTranslatorFactory create(InfraModule module,
                                                                            Provider<UploadFileDataTranslator> videoDataTranslatorProvider) {
        return new InfraModule_ProvideContentPPLDataTranslatorFactory(module, videoDataTranslatorProvider);
    }

    public static ContentPPLDataTranslator provideContentPPLDataTranslator(InfraModule instance,
                                                                           UploadFileDataTranslator videoDataTranslator) {
        // Static variant for a caller holding the module and translator, with the identical null
        // rule.
        return Preconditions.checkNotNull(instance.provideContentPPLDataTranslator(videoDataTranslator),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
