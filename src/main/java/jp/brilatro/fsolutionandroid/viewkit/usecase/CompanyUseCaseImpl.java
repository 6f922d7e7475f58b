package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.greenrobot.eventbus.EventBus;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;

import jp.brilatro.fsolutionandroid.viewkit.domain.repository.CompanyRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.CompanyUseCase;

/**
 * Loads a company (the owner of images) through the CompanyRepository.
 */
public class CompanyUseCaseImpl implements CompanyUseCase {
    private final Context context;
    private final EventBus eventBus;
    private final CompanyRepository companyRepository;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    CompanyUseCaseImpl(Context context, EventBus eventBus, CompanyRepository companyRepository) {
        this.context = context;
        this.eventBus = eventBus;
        this.companyRepository = companyRepository;
    }

    private Throwable reason(Throwable t) {
        Logger.getInstance().error(getClass().getSimpleName(), t);
        if (t instanceof HttpClientException) {
            return new NetworkErrorException(context);
        }
        return t instanceof MessageException ? t : new UnrecognizableException(context);
    }

    @Override
    public Future<?> getCompany(@NonNull final String uid) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    eventBus.postSticky(new GotCompany(companyRepository.fetch(uid)));
                } catch (Throwable t) {
                    eventBus.postSticky(new GotCompanyError(reason(t)));
                }
            }
        });
    }
}
