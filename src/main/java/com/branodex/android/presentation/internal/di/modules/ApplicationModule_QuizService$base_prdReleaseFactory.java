package com.branodex.android.presentation.internal.di.modules;

import com.branodex.android.data.net.quizapi.QuizService;
import com.branodex.android.data.net.serviceapi.QuizApiAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for QuizService. Nothing is cached here, so every get() calls the module
 * method again.
 */
public final class ApplicationModule_QuizService$base_prdReleaseFactory implements Factory<QuizService> {
  private final ApplicationModule module;

  private final Provider<QuizApiAdapter> adapterProvider;

  public ApplicationModule_QuizService$base_prdReleaseFactory(
      ApplicationModule module, Provider<QuizApiAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public QuizService get() {
    return provideInstance(module, adapterProvider);
  }

  /**
   * The adapter is resolved from its provider on every call, not once at construction.
   */
  public static QuizService provideInstance(ApplicationModule module, Provider<QuizApiAdapter> adapterProvider) {
    return proxyQuizService$base_prdRelease(module, adapterProvider.get());
  }

  public static ApplicationModule_QuizService$base_prdReleaseFactory create(
      ApplicationModule module, Provider<QuizApiAdapter> adapterProvider) {
    return new ApplicationModule_QuizService$base_prdReleaseFactory(module, adapterProvider);
  }

  public static QuizService proxyQuizService$base_prdRelease(
      ApplicationModule instance, QuizApiAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.quizService$base_prdRelease(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
