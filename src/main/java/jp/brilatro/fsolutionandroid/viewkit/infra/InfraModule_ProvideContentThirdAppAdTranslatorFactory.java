/*
 * Supplies a ContentThirdAppAdTranslator to a Dagger graph by asking InfraModule for one each time
 * get() runs. It needs no other dependency, so the module reference is its only state.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentThirdAppAdTranslator;

public final class InfraModule_ProvideContentThirdAppAdTranslatorFactory implements Factory<ContentThirdAppAdTranslator> {
    private final InfraModule module;

    public InfraModule_ProvideContentThirdAppAdTranslatorFactory(InfraModule module) {

        this.module = module;
    }

    @Override
    public ContentThirdAppAdTranslator get() {
        return provideContentThirdAppAdTranslator(module);
    }

    public static InfraModule_ProvideContentThirdAppAdTranslatorFactory create(InfraModule module) {
        return new InfraModule_ProvideContentThirdAppAdTranslatorFactory(module);
    }

    /**
     * Static so callers that hold only the module get the same null-checked value. If the module
     * returns null, the call throws a NullPointerException carrying the message below.
     */
    public static ContentThirdAppAdTranslator provideContentThirdAppAdTranslator(InfraModule instance) {
        return Preconditions.checkNotNull(
                instance.provideContentThirdAppAdTranslator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
