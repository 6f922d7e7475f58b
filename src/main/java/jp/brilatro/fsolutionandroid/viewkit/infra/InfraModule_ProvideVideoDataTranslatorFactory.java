/*
 * Bridges InfraModule's video data provider to Dagger's Factory and yields an
 * UploadFileDataTranslator. The static method keeps the module's method name even though the value
 * is typed UploadFileDataTranslator.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileDataTranslator;

public final class InfraModule_ProvideVideoDataTranslatorFactory implements Factory<UploadFileDataTranslator> {
  private final InfraModule infraModule;

  public InfraModule_ProvideVideoDataTranslatorFactory(InfraModule infraModule) {
    this.infraModule = infraModule;
  }

  public static InfraModule_ProvideVideoDataTranslatorFactory create(InfraModule infraModule) {
    return new InfraModule_ProvideVideoDataTranslatorFactory(infraModule);
  }

  public static UploadFileDataTranslator provideVideoDataTranslator(InfraModule instance) {
    // Null from the module becomes a NullPointerException carrying this message rather than a null
    // dependency.
    return Preconditions.checkNotNull(instance.provideVideoDataTranslator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UploadFileDataTranslator get() {
    return provideVideoDataTranslator(infraModule);
  }
}
