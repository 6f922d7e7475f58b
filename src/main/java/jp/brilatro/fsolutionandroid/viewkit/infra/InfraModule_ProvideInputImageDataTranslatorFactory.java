/*
 * Supplies an InputImageDataTranslator taken from InfraModule with no dependencies. The module
 * reference set in the constructor is the factory's only state.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.InputImageDataTranslator;

public final class InfraModule_ProvideInputImageDataTranslatorFactory implements Factory<InputImageDataTranslator> {
    private final InfraModule module;

    public InfraModule_ProvideInputImageDataTranslatorFactory(InfraModule module) {

        this.module = module;
    }

    @Override
    public InputImageDataTranslator get() {
        return provideInputImageDataTranslator(module);
    }

    public static InfraModule_ProvideInputImageDataTranslatorFactory create(InfraModule module) {
        return new InfraModule_ProvideInputImageDataTranslatorFactory(module);
    }

    /**
     * Each call asks the module again and throws a NullPointerException with the message below if
     * the module returns null.
     */
    public static InputImageDataTranslator provideInputImageDataTranslator(InfraModule instance) {
        return Preconditions.checkNotNull(
                instance.provideInputImageDataTranslator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
