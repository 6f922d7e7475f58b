/*
 * Implements LiveVideoComponent by pulling dependencies from an ApplicationComponent. The builder
 * must receive that component through appComponent before build, which passes it to the private
 * constructor. inject fills a LiveVideoService's Kinesis and audio repository fields, asking the
 * application component for each one on every call.
 */
package com.branodex.android.feature.video;

import com.branodex.android.feature.video.service.LiveVideoService;
import com.branodex.android.feature.video.service.LiveVideoService_MembersInjector;
import com.branodex.android.presentation.internal.di.components.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerLiveVideoComponent implements LiveVideoComponent {
  private ApplicationComponent applicationComponent;

  private DaggerLiveVideoComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  public static LiveVideoComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LiveVideoService service) {
    injectService(service);
  }

  private LiveVideoService injectService(LiveVideoService instance) {
    // A null return from the application component throws NullPointerException with this message
    // instead of leaving the service field null. The Kinesis field is set before the audio field.
    LiveVideoService_MembersInjector.injectKinesisRepository(instance, Preconditions.checkNotNull(applicationComponent.kinesisRepository(), "Cannot return null from a non-@Nullable component method"));
    LiveVideoService_MembersInjector.injectAudioRepository(instance, Preconditions.checkNotNull(applicationComponent.audioRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements LiveVideoComponent.Builder {
    private ApplicationComponent applicationComponent;

    @Override
    public LiveVideoComponent.Builder appComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public LiveVideoComponent build() {
      // Throws IllegalStateException when appComponent was never called, so the component cannot
      // be built without its parent.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLiveVideoComponent(this);
    }
  }
}
