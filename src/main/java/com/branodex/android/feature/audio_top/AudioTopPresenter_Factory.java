/*
 * Builds AudioTopPresenter objects by pairing a CoroutineScope supplied by the caller with five
 * dependencies pulled from stored providers. The providers are fixed once, through create or the
 * constructor. The scope arrives on each get call, so one factory can make presenters for
 * different scopes. get resolves every provider afresh and hands the results to newInstance, the
 * only place the presenter constructor is called.
 */
package com.branodex.android.feature.audio_top;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.BranodexLogRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.domain.repository.PreferenceRepository;
import com.branodex.android.util.flow.NavigationActionFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioTopPresenter_Factory {
    /**
     * Each provider is queried once per get call. Whether it returns a shared object or a new one
     * is decided by the provider itself, not here.
     */
    private final Provider<NavigationActionFlow> navigationActionFlowProvider;

    private final Provider<AudioRepository> audioRepositoryProvider;

    private final Provider<KinesisRepository> kinesisRepositoryProvider;

    private final Provider<PreferenceRepository> preferenceRepositoryProvider;

    private final Provider<BranodexLogRepository> branodexLogRepositoryProvider;

    public AudioTopPresenter_Factory(Provider<NavigationActionFlow> navigationActionFlowProvider,
            Provider<AudioRepository> audioRepositoryProvider,
            Provider<KinesisRepository> kinesisRepositoryProvider,
            Provider<PreferenceRepository> preferenceRepositoryProvider,
            Provider<BranodexLogRepository> branodexLogRepositoryProvider) {
        this.navigationActionFlowProvider = navigationActionFlowProvider;
        this.audioRepositoryProvider = audioRepositoryProvider;
        this.kinesisRepositoryProvider = kinesisRepositoryProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.branodexLogRepositoryProvider = branodexLogRepositoryProvider;
    }

    /**
     * Static entry point equivalent to the constructor. The component wiring uses it to capture
     * the provider references once, before any presenter is requested.
     */
    public static AudioTopPresenter_Factory create(
            Provider<NavigationActionFlow> navigationActionFlowProvider,
            Provider<AudioRepository> audioRepositoryProvider,
            Provider<KinesisRepository> kinesisRepositoryProvider,
            Provider<PreferenceRepository> preferenceRepositoryProvider,
            Provider<BranodexLogRepository> branodexLogRepositoryProvider) {
        return new AudioTopPresenter_Factory(navigationActionFlowProvider, audioRepositoryProvider, kinesisRepositoryProvider, preferenceRepositoryProvider, branodexLogRepositoryProvider);
    }

    /**
     * Skips the providers entirely, so a caller that already holds the dependencies can build a
     * presenter directly. The scope always comes first, followed by the dependencies in the same
     * order as the provider fields.
     */
    public static AudioTopPresenter newInstance(CoroutineScope coroutineScope,
            NavigationActionFlow navigationActionFlow, AudioRepository audioRepository,
            KinesisRepository kinesisRepository, PreferenceRepository preferenceRepository,
            BranodexLogRepository branodexLogRepository) {
        return new AudioTopPresenter(coroutineScope, navigationActionFlow, audioRepository, kinesisRepository, preferenceRepository, branodexLogRepository);
    }

    /**
     * Example: if the navigation provider caches its value, then get(scopeA) and get(scopeB) yield
     * two presenters that share one NavigationActionFlow but hold different scopes.
     */
    public AudioTopPresenter get(CoroutineScope coroutineScope) {
        return newInstance(coroutineScope, navigationActionFlowProvider.get(), audioRepositoryProvider.get(), kinesisRepositoryProvider.get(), preferenceRepositoryProvider.get(), branodexLogRepositoryProvider.get());
    }
}
