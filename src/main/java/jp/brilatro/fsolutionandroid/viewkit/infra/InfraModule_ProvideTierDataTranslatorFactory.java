/*
 * Supplies TierDataTranslator instances to Dagger's object graph by delegating to the held
 * InfraModule's provider method and rejecting a null result. The static helpers let callers build
 * the factory or get a value without holding a factory instance.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.payment.TierDataTranslator;

public final class InfraModule_ProvideTierDataTranslatorFactory implements Factory<TierDataTranslator> {
  private final InfraModule infraModule;

  public InfraModule_ProvideTierDataTranslatorFactory(InfraModule infraModule) {
    this.infraModule = infraModule;
  }

  public static InfraModule_ProvideTierDataTranslatorFactory create(InfraModule infraModule) {
    return new InfraModule_ProvideTierDataTranslatorFactory(infraModule);
  }

  public static TierDataTranslator provideTierDataTranslator(InfraModule instance) {
    // A null from the module raises NullPointerException with this message instead of entering the
    // graph.
    return Preconditions.checkNotNull(instance.provideTierDataTranslator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TierDataTranslator get() {
    return provideTierDataTranslator(infraModule);
  }
}
