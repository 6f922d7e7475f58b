/*
 * Wraps InfraModule's upload-file additional-data translator provider as a Dagger Factory.
 * create() builds the factory from a module, get() asks that module for a value, and the static
 * provide method lets callers skip the factory instance while keeping the same non-null check.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileAdditionalDataTranslator;

public final class InfraModule_ProvideUploadFileAdditionalDataTranslatorFactory implements Factory<UploadFileAdditionalDataTranslator> {
  private final InfraModule infraModule;

  public InfraModule_ProvideUploadFileAdditionalDataTranslatorFactory(InfraModule infraModule) {
    this.infraModule = infraModule;
  }

  public static InfraModule_ProvideUploadFileAdditionalDataTranslatorFactory create(
      InfraModule infraModule) {
    return new InfraModule_ProvideUploadFileAdditionalDataTranslatorFactory(infraModule);
  }

  public static UploadFileAdditionalDataTranslator provideUploadFileAdditionalDataTranslator(
      InfraModule instance) {
    // If the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideUploadFileAdditionalDataTranslator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UploadFileAdditionalDataTranslator get() {
    return provideUploadFileAdditionalDataTranslator(infraModule);
  }
}
