/*
 * Supplies an UploadFileDownloadDataRepository to Dagger. The instance keeps the module and three
 * providers. Each get() pulls a DaoSession, a BookParseResultRepository and a FileRepository from
 * those providers and hands them to the module's provide method. The static create method builds
 * the factory, and the static provide method calls the module directly. The provide path turns a
 * null result into an exception rather than passing it on.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookParseResultRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDownloadDataRepository;

public final class RepositoryFragmentedModule_ProvideUploadFileDownloadDataRepositoryFactory implements Factory<UploadFileDownloadDataRepository> {
  private final RepositoryFragmentedModule module;

  /**
   * Resolved again on every get(); whether that gives a shared session or a new one depends on how
   * the provider itself is scoped.
   */
  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<BookParseResultRepository> bookParseResultRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public RepositoryFragmentedModule_ProvideUploadFileDownloadDataRepositoryFactory(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider,
      Provider<BookParseResultRepository> bookParseResultRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.bookParseResultRepositoryProvider = bookParseResultRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public UploadFileDownloadDataRepository get() {
    // The providers are asked in argument order, so if one throws, the later ones are never asked.
    return provideUploadFileDownloadDataRepository(
        module,
        daoSessionProvider.get(),
        bookParseResultRepositoryProvider.get(),
        fileRepositoryProvider.get());
  }

  public static RepositoryFragmentedModule_ProvideUploadFileDownloadDataRepositoryFactory create(
      RepositoryFragmentedModule module, Provider<DaoSession> daoSessionProvider,
      Provider<BookParseResultRepository> bookParseResultRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new RepositoryFragmentedModule_ProvideUploadFileDownloadDataRepositoryFactory(module, daoSessionProvider, bookParseResultRepositoryProvider, fileRepositoryProvider);
  }

  public static UploadFileDownloadDataRepository provideUploadFileDownloadDataRepository(
      RepositoryFragmentedModule instance, DaoSession daoSession,
      BookParseResultRepository bookParseResultRepository, FileRepository fileRepository) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so get() never hands back null.
    return Preconditions.checkNotNull(instance.provideUploadFileDownloadDataRepository(daoSession, bookParseResultRepository, fileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
