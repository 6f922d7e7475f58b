/*
 * Adapts InfraModule's tutorial video translator provider to Dagger's Factory interface, so the
 * graph can request a TutorialVideoTranslater on demand.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.TutorialVideoTranslater;

public final class InfraModule_ProvideTutorialVideoTranslaterFactory implements Factory<TutorialVideoTranslater> {
  /**
   * Fixed at construction; every get() call goes through this same module.
   */
  private final InfraModule infraModule;

  public InfraModule_ProvideTutorialVideoTranslaterFactory(InfraModule infraModule) {
    this.infraModule = infraModule;
  }

  public static InfraModule_ProvideTutorialVideoTranslaterFactory create(InfraModule infraModule) {
    return new InfraModule_ProvideTutorialVideoTranslaterFactory(infraModule);
  }

  public static TutorialVideoTranslater provideTutorialVideoTranslater(InfraModule instance) {
    return Preconditions.checkNotNull(instance.provideTutorialVideoTranslater(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TutorialVideoTranslater get() {
    // Calls the module again on each request; this class keeps no cached instance.
    return provideTutorialVideoTranslater(infraModule);
  }
}
