/*
 * Declares an asynchronous lookup of a company by uid. The Future carries no typed value. Two
 * immutable holders are declared alongside it: one keeps the found Company and the other keeps the
 * failure's Throwable.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

import androidx.annotation.NonNull;

import java.util.concurrent.Future;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.Company;

public interface CompanyUseCase {

    Future<?> getCompany(@NonNull String uid);

    class GotCompany {

        @NonNull public final Company company;

        public GotCompany(@NonNull final Company company) {
            this.company = company;
        }
    }

    class GotCompanyError {

        public final Throwable reason;

        public GotCompanyError(final Throwable reason) {
            this.reason = reason;
        }
    }
}
