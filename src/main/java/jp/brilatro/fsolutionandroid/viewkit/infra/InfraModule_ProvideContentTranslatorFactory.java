/*
 * Builds a ContentTranslator for a Dagger graph by pulling an UploadFileAdditionalDataTranslator
 * from its provider and passing it to InfraModule's provider method. Each get() resolves that
 * dependency again and then null-checks what the module returns.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileAdditionalDataTranslator;

public final class InfraModule_ProvideContentTranslatorFactory implements Factory<ContentTranslator> {
    private final InfraModule module;

    /**
     * Held as a Provider rather than an instance, so the translator is looked up when get() runs.
     * Its own scoping decides whether calls share one translator.
     */
    private final Provider<UploadFileAdditionalDataTranslator> translatorProvider;

    public InfraModule_ProvideContentTranslatorFactory(InfraModule module, Provider<UploadFileAdditionalDataTranslator> translatorProvider) {

        this.module = module;

        this.translatorProvider = translatorProvider;
    }

    @Override
    public ContentTranslator get() {
        return provideContentTranslator(module, translatorProvider.get());
    }

    public static InfraModule_ProvideContentTranslatorFactory create(InfraModule module, Provider<UploadFileAdditionalDataTranslator> translatorProvider) {
        return new InfraModule_ProvideContentTranslatorFactory(module, translatorProvider);
    }

    /**
     * Throws NullPointerException with the message below if the module returns null, so consumers
     * never receive a null translator.
     */
    public static ContentTranslator provideContentTranslator(InfraModule instance, UploadFileAdditionalDataTranslator translator) {
        return Preconditions.checkNotNull(
                instance.provideContentTranslator(translator),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
