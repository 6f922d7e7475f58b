/*
 * Dagger module that supplies the decoder and the processor it depends on.
 */
package jp.brilatro.fsolutionandroid.decoder;

import android.app.Application;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import jp.brilatro.fsolutionandroid.internal.ImageFetcher;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ImageService;

@Module
public final class DecoderModule {
    /**
     * One decoder per scope, always built with testMode false, so its native requests run outside
     * test mode.
     */
    @Singleton
    @Provides
    FSolutionDecoder provideDecoder(@Named("pltApplication") Application application,
                                    FSolutionProcessor processor,
                                    ImageFetcher fetcher) {
        return new FSolutionDecoder(application, processor, fetcher, false);
    }

    /**
     * Unscoped, so each injection builds a new FSolutionProcessorImpl; the singleton decoder keeps
     * the one it received when it was built.
     */
    @Provides
    FSolutionProcessor provideProcessor(@Named("pltApplication") Application application,
                                               ImageService service,
                                               @Named("pltGson") Gson gson) {
        return new FSolutionProcessorImpl(application, service, gson);
    }
}
