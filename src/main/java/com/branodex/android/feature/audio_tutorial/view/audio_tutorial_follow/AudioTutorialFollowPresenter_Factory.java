/*
 * Builds AudioTutorialFollowPresenter objects from two stored repository providers plus two values
 * given per call: a CoroutineScope and a list of AudioGenre. get resolves both repositories afresh
 * on every call and passes everything to newInstance.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow;

import com.branodex.android.domain.repository.AudioRepository;
import com.branodex.android.domain.repository.KinesisRepository;
import com.branodex.android.entity.AudioGenre;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioTutorialFollowPresenter_Factory {
    private final Provider<AudioRepository> audioRepositoryProvider;

    private final Provider<KinesisRepository> kinesisRepositoryProvider;

    public AudioTutorialFollowPresenter_Factory(Provider<AudioRepository> audioRepositoryProvider,
            Provider<KinesisRepository> kinesisRepositoryProvider) {
        this.audioRepositoryProvider = audioRepositoryProvider;
        this.kinesisRepositoryProvider = kinesisRepositoryProvider;
    }

    public static AudioTutorialFollowPresenter_Factory create(
            Provider<AudioRepository> audioRepositoryProvider,
            Provider<KinesisRepository> kinesisRepositoryProvider) {
        return new AudioTutorialFollowPresenter_Factory(audioRepositoryProvider, kinesisRepositoryProvider);
    }

    /**
     * Arguments go in the order scope, genres, then the two repositories. The genre list is handed
     * to the constructor as given, with no checks here.
     */
    public static AudioTutorialFollowPresenter newInstance(CoroutineScope coroutineScope,
            List<AudioGenre> audioGenres, AudioRepository audioRepository,
            KinesisRepository kinesisRepository) {
        return new AudioTutorialFollowPresenter(coroutineScope, audioGenres, audioRepository, kinesisRepository);
    }

    /**
     * Example: get(scope, genres) calls audioRepositoryProvider.get() and
     * kinesisRepositoryProvider.get() once each, then newInstance(scope, genres, audio, kinesis).
     * Two calls with different genre lists produce two independent presenters.
     */
    public AudioTutorialFollowPresenter get(CoroutineScope coroutineScope,
            List<AudioGenre> audioGenres) {
        return newInstance(coroutineScope, audioGenres, audioRepositoryProvider.get(), kinesisRepositoryProvider.get());
    }
}
