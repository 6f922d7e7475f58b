/*
 * Builds a ComicPageUseCase for Dagger by taking one dependency from each of eleven providers and
 * passing them, in a fixed order, to UseCaseModule.provideComicPageUseCase. The constructor only
 * stores the providers and nothing is fetched until get() runs. Every get() call asks all
 * providers again and calls the module again, so whether the use case or its inputs are shared
 * depends on the providers passed in, not on this class. A null from the module becomes a
 * NullPointerException, and the static provideComicPageUseCase makes the same checked call for
 * callers that already hold the dependencies.
 */
package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookBookmarkRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookHighlightRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.BookParseResultRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.SessionRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.UploadFileDownloadDataRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no state besides its final fields, so two get() calls can differ only in what the providers
 * and the module return.
 */
public final class UseCaseModule_ProvideComicPageUseCaseFactory implements Factory<ComicPageUseCase> {
  /**
   * The module instance whose provideComicPageUseCase method does the actual construction; every
   * get() goes through it.
   */
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<HttpClient> clientProvider;

  private final Provider<EventBus> busProvider;

  /**
   * Two providers share the type UploadFileDownloadDataRepository, so only their position tells
   * them apart: this one feeds the module's fourth parameter and the next one its fifth. Swapping
   * them still compiles but hands each repository to the wrong slot.
   */
  private final Provider<UploadFileDownloadDataRepository> firstUploadFileDownloadDataRepositoryProvider;

  private final Provider<UploadFileDownloadDataRepository> secondUploadFileDownloadDataRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<BookBookmarkRepository> bookBookmarkRepositoryProvider;

  private final Provider<BookHighlightRepository> bookHighlightRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<BookParseResultRepository> bookParseResultRepositoryProvider;

  /**
   * Saves the references without calling or null-checking them, so a null provider only appears
   * later, as a NullPointerException when get() dereferences it.
   */
  public UseCaseModule_ProvideComicPageUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<HttpClient> clientProvider,
      Provider<EventBus> busProvider,
      Provider<UploadFileDownloadDataRepository> firstUploadFileDownloadDataRepositoryProvider,
      Provider<UploadFileDownloadDataRepository> secondUploadFileDownloadDataRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<BookBookmarkRepository> bookBookmarkRepositoryProvider,
      Provider<BookHighlightRepository> bookHighlightRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<BookParseResultRepository> bookParseResultRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.clientProvider = clientProvider;
    this.busProvider = busProvider;
    this.firstUploadFileDownloadDataRepositoryProvider =
        firstUploadFileDownloadDataRepositoryProvider;
    this.secondUploadFileDownloadDataRepositoryProvider =
        secondUploadFileDownloadDataRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.bookBookmarkRepositoryProvider = bookBookmarkRepositoryProvider;
    this.bookHighlightRepositoryProvider = bookHighlightRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.bookParseResultRepositoryProvider = bookParseResultRepositoryProvider;
  }

  @Override
  public ComicPageUseCase get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order. If
    // one throws, the later providers are never called and the module is not reached.
    return Preconditions.checkNotNull(
        module.provideComicPageUseCase(
            applicationProvider.get(),
            clientProvider.get(),
            busProvider.get(),
            firstUploadFileDownloadDataRepositoryProvider.get(),
            secondUploadFileDownloadDataRepositoryProvider.get(),
            fileRepositoryProvider.get(),
            sessionRepositoryProvider.get(),
            bookBookmarkRepositoryProvider.get(),
            bookHighlightRepositoryProvider.get(),
            contentRepositoryProvider.get(),
            bookParseResultRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it adds no checks and no
   * caching.
   */
  public static UseCaseModule_ProvideComicPageUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<HttpClient> clientProvider,
      Provider<EventBus> busProvider,
      Provider<UploadFileDownloadDataRepository> firstUploadFileDownloadDataRepositoryProvider,
      Provider<UploadFileDownloadDataRepository> secondUploadFileDownloadDataRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<BookBookmarkRepository> bookBookmarkRepositoryProvider,
      Provider<BookHighlightRepository> bookHighlightRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<BookParseResultRepository> bookParseResultRepositoryProvider) {
    return new UseCaseModule_ProvideComicPageUseCaseFactory(
        module,
        applicationProvider,
        clientProvider,
        busProvider,
        firstUploadFileDownloadDataRepositoryProvider,
        secondUploadFileDownloadDataRepositoryProvider,
        fileRepositoryProvider,
        sessionRepositoryProvider,
        bookBookmarkRepositoryProvider,
        bookHighlightRepositoryProvider,
        contentRepositoryProvider,
        bookParseResultRepositoryProvider);
  }

  /**
   * Lets a caller that already holds every dependency build the use case without providers. The
   * result passes through the same null check as get(), so both paths fail the same way when the
   * module returns null.
   */
  public static ComicPageUseCase provideComicPageUseCase(
      UseCaseModule instance,
      Application application,
      HttpClient client,
      EventBus bus,
      UploadFileDownloadDataRepository firstUploadFileDownloadDataRepository,
      UploadFileDownloadDataRepository secondUploadFileDownloadDataRepository,
      FileRepository fileRepository,
      SessionRepository sessionRepository,
      BookBookmarkRepository bookBookmarkRepository,
      BookHighlightRepository bookHighlightRepository,
      ContentRepository contentRepository,
      BookParseResultRepository bookParseResultRepository) {
    // checkNotNull returns the value unchanged when it is non-null and otherwise throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideComicPageUseCase(
            application,
            client,
            bus,
            firstUploadFileDownloadDataRepository,
            secondUploadFileDownloadDataRepository,
            fileRepository,
            sessionRepository,
            bookBookmarkRepository,
            bookHighlightRepository,
            contentRepository,
            bookParseResultRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
