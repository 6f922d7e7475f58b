/*
 * Fills the ContentRepository field of a ComicSeriesFragment for Dagger. injectMembers asks the
 * provider for a value on each call and hands it to injectContentRepository, which writes the
 * field directly. create is a static wrapper around the constructor.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;

public final class ComicSeriesFragment_MembersInjector implements MembersInjector<ComicSeriesFragment> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public ComicSeriesFragment_MembersInjector(Provider<ContentRepository> contentRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public static MembersInjector<ComicSeriesFragment> create(
      Provider<ContentRepository> contentRepositoryProvider) {
    return new ComicSeriesFragment_MembersInjector(contentRepositoryProvider);
  }

  @Override
  public void injectMembers(ComicSeriesFragment instance) {
    injectContentRepository(instance, contentRepositoryProvider.get());
  }

  public static void injectContentRepository(ComicSeriesFragment instance,
      ContentRepository contentRepository) {
    // Writes the package-private field directly and overwrites any value already there;
    // ComicSeriesFragment.onAttach then sees a non-null repository and skips its own injection.
    instance.contentRepository = contentRepository;
  }
}
