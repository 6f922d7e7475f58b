package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.greenrobot.eventbus.EventBus;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.TicketUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.ticket.CancelEntryRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.ticket.CheckEntryTicketRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.ticket.EntryTicketRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.ticket.CheckEntryTicketResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.ticket.Ticket;

/**
 * Entry tickets of contents: entering, cancelling, the entry status of a list, and the ticket
 * image downloaded into the cache.
 */
public class TicketUseCaseImpl implements TicketUseCase {
    private final ContentsService contentsService;
    private final Context context;
    private final EventBus eventBus;
    private final FileRepository fileRepository;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    TicketUseCaseImpl(ContentsService contentsService, Context context, EventBus eventBus, FileRepository fileRepository) {
        this.contentsService = contentsService;
        this.context = context;
        this.eventBus = eventBus;
        this.fileRepository = fileRepository;
    }

    private Throwable reason(Throwable t) {
        Logger.getInstance().error(getClass().getSimpleName(), t);
        if (t instanceof HttpClientException) {
            return new NetworkErrorException(context);
        }
        return t instanceof MessageException ? t : new UnrecognizableException(context);
    }

    private void ensure(Response response) {
        if (response == null || !response.isSuccess()) {
            throw new UnrecognizableException(context);
        }
    }

    @Override
    public Future<?> getTicketUrl(@NonNull final String url) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = fileRepository.cacheFileUri(Uri.parse(url));
                    contentsService.getTicketUrl(url, file);
                    eventBus.postSticky(new GotTicketUrl(file));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotTicketUrlError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> entryTicket(@NonNull final Content content) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensure(contentsService.entryTicket(new EntryTicketRequest(content.getUid())));
                    content.setIsEntryed(true);
                    eventBus.postSticky(new GotEntry(content.getUid()));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotEntryError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> checkEntryTicket(@NonNull final List<Content> contentList) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> uids = new ArrayList<>();
                    for (Content content : contentList) {
                        uids.add(content.getUid());
                    }
                    CheckEntryTicketResponse response = contentsService.checkEntryTicket(new CheckEntryTicketRequest(uids));
                    HashMap<String, Boolean> status = new HashMap<>();
                    for (String uid : uids) {
                        status.put(uid, false);
                    }
                    if (response != null && response.returnData != null) {
                        for (Ticket ticket : response.returnData) {
                            status.put(ticket.getContentUID(), ticket.isConfirmed());
                        }
                    }
                    eventBus.postSticky(new GotEntryTicketStatus(status));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotEntryError(reason(t)));
                }
            }
        });
    }

    @Override
    public Future<?> cancelEntry(@NonNull final Content content) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ensure(contentsService.cancelEntry(new CancelEntryRequest(content.getUid())));
                    content.setIsEntryed(false);
                    eventBus.postSticky(new GotCancelEntry(content.getUid()));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotEntryError(reason(t)));
                }
            }
        });
    }
}
