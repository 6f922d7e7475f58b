/*
 * Turns InfraModule's video output provider into a Dagger Factory for UploadFileOutputTranslator,
 * holding one module and consulting it on every get().
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileOutputTranslator;

public final class InfraModule_ProvideVideoOutputTranslatorFactory implements Factory<UploadFileOutputTranslator> {
  /**
   * Not checked for null at construction; a null module surfaces as a NullPointerException on the
   * first get().
   */
  private final InfraModule infraModule;

  public InfraModule_ProvideVideoOutputTranslatorFactory(InfraModule infraModule) {
    this.infraModule = infraModule;
  }

  public static InfraModule_ProvideVideoOutputTranslatorFactory create(InfraModule infraModule) {
    return new InfraModule_ProvideVideoOutputTranslatorFactory(infraModule);
  }

  public static UploadFileOutputTranslator provideVideoOutputTranslator(InfraModule instance) {
    // Fails fast with this message if the module hands back null.
    return Preconditions.checkNotNull(instance.provideVideoOutputTranslator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UploadFileOutputTranslator get() {
    return provideVideoOutputTranslator(infraModule);
  }
}
