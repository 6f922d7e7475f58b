/*
 * Builds AiCharacterDetailPresenter objects by joining three values supplied per call (a coroutine
 * scope, a character and an entry location) with a NavigationActionFlow and a KinesisRepository
 * taken from providers. create stores the two providers, and get reads them on each call. get then
 * hands all five values to the static newInstance, which is the plain constructor call.
 */
package com.branodex.android.feature.ai_character_detail;

import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.entity.AiComment;
import com.branodex.android.entity.log.Location;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AiCharacterDetailPresenter_Factory {
  private final Provider<NavigationActionFlow> navigationActionFlowProvider;

  private final Provider<KinesisRepository> kinesisRepositoryProvider;

  public AiCharacterDetailPresenter_Factory(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    this.navigationActionFlowProvider = navigationActionFlowProvider;
    this.kinesisRepositoryProvider = kinesisRepositoryProvider;
  }

  /**
   * Providers are read here, not when the factory is built, so each presenter gets whatever the
   * provider returns at that moment; in the component below the flow provider is memoized, so
   * presenters made there share one flow.
   */
  public AiCharacterDetailPresenter get(CoroutineScope coroutineScope, AiComment.AiCharacter aiCharacter,
      Location entryLocation) {
    return newInstance(coroutineScope, aiCharacter, entryLocation, navigationActionFlowProvider.get(), kinesisRepositoryProvider.get());
  }

  public static AiCharacterDetailPresenter_Factory create(
      Provider<NavigationActionFlow> navigationActionFlowProvider,
      Provider<KinesisRepository> kinesisRepositoryProvider) {
    return new AiCharacterDetailPresenter_Factory(navigationActionFlowProvider, kinesisRepositoryProvider);
  }

  public static AiCharacterDetailPresenter newInstance(CoroutineScope coroutineScope,
      AiComment.AiCharacter aiCharacter, Location entryLocation, NavigationActionFlow navigationActionFlow,
      KinesisRepository kinesisRepository) {
    return new AiCharacterDetailPresenter(coroutineScope, aiCharacter, entryLocation, navigationActionFlow, kinesisRepository);
  }
}
