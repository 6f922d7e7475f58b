/*
 * Dagger member injector for ImageLoader. It keeps one provider per injected field, and
 * injectMembers takes a value from each provider and writes it straight into ImageLoader's
 * package-visible fields. The static helpers set either field alone.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;

public final class ImageLoader_MembersInjector implements MembersInjector<ImageLoader> {
  private final Provider<FileRepository> fileRepositoryProvider;
  private final Provider<ComicPageUseCase> comicPageUseCaseProvider;

  public ImageLoader_MembersInjector(Provider<FileRepository> fileRepositoryProvider,
      Provider<ComicPageUseCase> comicPageUseCaseProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.comicPageUseCaseProvider = comicPageUseCaseProvider;
  }

  public static MembersInjector<ImageLoader> create(Provider<FileRepository> fileRepositoryProvider,
      Provider<ComicPageUseCase> comicPageUseCaseProvider) {
    return new ImageLoader_MembersInjector(fileRepositoryProvider, comicPageUseCaseProvider);
  }

  @Override
  public void injectMembers(ImageLoader instance) {
    // Each call asks the provider again, so the binding's scope decides whether loaders share one
    // repository and one use case.
    injectFileRepository(instance, fileRepositoryProvider.get());
    injectComicPageUseCase(instance, comicPageUseCaseProvider.get());
  }

  public static void injectFileRepository(ImageLoader instance, FileRepository fileRepository) {
    // Works only because the field is package-private and this class is in the same package.
    instance.fileRepository = fileRepository;
  }

  public static void injectComicPageUseCase(ImageLoader instance, ComicPageUseCase comicPageUseCase) {
    instance.comicPageUseCase = comicPageUseCase;
  }
}
