/*
 * Fetches a company record from a remote service and keeps a local database copy as a cache. fetch
 * first looks up the local row with findByUID and sends its modify date with the request.
 * Depending on the response code, it keeps the local copy (LatestData), replaces it in one
 * transaction (OK), or throws for no data, server messages and unknown codes. findByUID treats a
 * local row as missing when the device is online and the row's local creation time is outside the
 * valid period, which forces a full fetch. save converts the response model with the translator
 * and stamps local creation and modification times.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.NetworkUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.Company;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.CompanyDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.CompanyRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.CompanyService;
import jp.brilatro.fsolutionandroid.viewkit.exception.InternalServerErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.ServerMessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoCompanyDataException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.TransactionException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClientException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.company.CompanyRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.company.CompanyResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.company.CompanyTranslator;

public class PersistentCompanyRepository implements CompanyRepository {
    private final CompanyService companyService;
    /**
     * Each response body is parsed twice: once as the base Response to read the completed code,
     * then as the typed response that code implies.
     */
    private final Gson gson;
    private final DaoSession daoSession;
    private final CompanyTranslator companyTranslator;
    private final Context context;

    PersistentCompanyRepository(Context context, DaoSession daoSession,
                                CompanyTranslator companyTranslator, CompanyService companyService,
                                Gson gson) {
        this.context = context;
        this.daoSession = daoSession;
        this.companyTranslator = companyTranslator;
        this.companyService = companyService;
        this.gson = gson;
    }

    @NonNull
    @Override
    public Company fetch(@NonNull String uid) throws Exception {
        Company company = null;
        {
            // Null either when no row exists or when findByUID rejected an expired row while
            // online. In both cases no modify date is sent.
            Company existing = findByUID(uid);
            try {
                final Date modifyDate = existing != null ? existing.getModifyDate() : null;
                String body = companyService.getCompany(new CompanyRequest(uid, modifyDate));
                Response baseResponse = gson.fromJson(body, Response.class);
                Logger.getInstance().debug("getCompany response: " + baseResponse.getCompleted().getValue());
                switch (baseResponse.getCompleted()) {
                    case LatestData:
                        break;
                    case OK:
                        final CompanyResponse companyResponse = gson.fromJson(body, CompanyResponse.class);
                        if (companyResponse.returnData != null) {
                            try {
                                // The old row and its profile image are deleted before the
                                // translated row is inserted, in one transaction. If it fails, the
                                // error is logged and company stays null, so the code below falls
                                // back to the existing copy.
                                company = daoSession.callInTx(new Callable<Company>() {
                                    @Override
                                    public Company call() throws Exception {
                                        if (existing != null) {
                                            delete(existing);
                                        }
                                        return save(companyResponse.returnData);
                                    }
                                });
                            } catch (Exception e) {
                                Logger.getInstance().error("Transaction failed", e);
                            }
                        }
                        break;
                    // These exceptions are not HttpClientException, so they leave fetch uncaught.
                    case NoData:
                        throw new NoCompanyDataException(context);
                    case ServerMessage:
                        final MessageResponse messageResponse = gson.fromJson(body, MessageResponse.class);
                        throw new ServerMessageException(messageResponse.returnData);
                    default:
                        throw new InternalServerErrorException(context);
                }
                // Nothing new was stored: fall back to the local copy
                if (company == null) {
                    if (existing != null) {
                        company = existing;
                    } else {
                        // Reached when the service reports LatestData or the update failed, but
                        // there is no local row to return.
                        throw new TransactionException(context);
                    }
                }
            } catch (HttpClientException e) {
                if (existing != null) {
                    company = existing;
                }
            }
        }
        if (company == null) {
            throw new NetworkErrorException(context);
        }
        return company;
    }

    @Nullable
    @Override
    public Company findByUID(@NonNull String uid) {
        Company company = null;
        try {
            List<Company> rows = daoSession.getCompanyDao()
                    .queryBuilder()
                    .where(CompanyDao.Properties.Uid.eq(uid))
                    .list();
            if (rows != null && rows.size() > 0) {
                company = rows.get(0);
            }
            // The expiry check runs only when online and a local creation time is set. Offline, an
            // old row is still returned.
            if (company != null && NetworkUtil.isOnline(context) && company.getCreatedAtOnLocal() != null) {
                    if (!DateUtil.isLocalDBPeriodValid(company.getCreatedAtOnLocal())) {
                        company = null;
                    }
            }
        } catch (Exception e) {
            Logger.getInstance().error("findByUID failed", e);
            // Query errors are logged and treated as having no local row.
            return null;
        }
        return company;
    }

    /**
     * Keeps a createdAtOnLocal value set by the translator, or uses now if none is set.
     * modifiedAtOnLocal is set to now on every save. Exceptions propagate, so inside fetch's
     * transaction a failure here rolls that transaction back.
     */
    @NonNull
    @Override
    public Company save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.company.Company returnData) throws Exception {
        Company company = companyTranslator.translate(returnData);
        if (company.getCreatedAtOnLocal() == null) {
            company.setCreatedAtOnLocal(new Date());
        }
        company.setModifiedAtOnLocal(new Date());
        daoSession.insertOrReplace(company);
        return company;
    }

    /**
     * Deletes the company, then its profile image if one is set. Errors are logged and not
     * rethrown, so a failed delete inside fetch does not stop the following save.
     */
    @Override
    public void delete(@NonNull Company company) throws Exception {
        try {
            daoSession.delete(company);
            if (company.getProfileImage() != null) {
                daoSession.delete(company.getProfileImage());
            }
        } catch (Exception e) {
            Logger.getInstance().error(PersistentCompanyRepository.class.getSimpleName(), e);
        }
    }

}
