/*
 * Supplies an ImageDataTranslator from InfraModule with no other inputs. get() delegates to the
 * static method, which null-checks the module's return value.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ImageDataTranslator;

public final class InfraModule_ProvideImageDataTranslatorFactory implements Factory<ImageDataTranslator> {
    private final InfraModule module;

    public InfraModule_ProvideImageDataTranslatorFactory(InfraModule module) {

        this.module = module;
    }

    @Override
    public ImageDataTranslator get() {
        return provideImageDataTranslator(module);
    }

    public static InfraModule_ProvideImageDataTranslatorFactory create(InfraModule module) {
        return new InfraModule_ProvideImageDataTranslatorFactory(module);
    }

    /**
     * Throws NullPointerException with the message below when the module returns null, so the
     * graph never hands out a null translator.
     */
    public static ImageDataTranslator provideImageDataTranslator(InfraModule instance) {
        return Preconditions.checkNotNull(
                instance.provideImageDataTranslator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
