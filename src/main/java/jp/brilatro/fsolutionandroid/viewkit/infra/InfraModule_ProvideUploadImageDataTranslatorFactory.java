/*
 * Exposes InfraModule's image upload translator to Dagger as a Factory; get() forwards to the
 * static provide method, which calls the module and refuses null.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadImageDataTranslator;

public final class InfraModule_ProvideUploadImageDataTranslatorFactory implements Factory<UploadImageDataTranslator> {
  private final InfraModule infraModule;

  public InfraModule_ProvideUploadImageDataTranslatorFactory(InfraModule infraModule) {
    this.infraModule = infraModule;
  }

  /**
   * Equivalent to the public constructor; both just bind the module for later get() calls.
   */
  public static InfraModule_ProvideUploadImageDataTranslatorFactory create(InfraModule infraModule) {
    return new InfraModule_ProvideUploadImageDataTranslatorFactory(infraModule);
  }

  public static UploadImageDataTranslator provideUploadImageDataTranslator(InfraModule instance) {
    return Preconditions.checkNotNull(instance.provideUploadImageDataTranslator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UploadImageDataTranslator get() {
    // No caching here, so repeated calls return whatever the module produces each time.
    return provideUploadImageDataTranslator(infraModule);
  }
}
