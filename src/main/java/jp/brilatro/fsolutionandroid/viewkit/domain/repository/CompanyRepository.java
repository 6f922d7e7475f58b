/*
 * Declares storage for the domain Company. save takes the API response Company of the same simple
 * name. fetch by UID may throw, while findByUID may return null.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.company.Company;

public interface CompanyRepository extends DomainRepository<Company> {
    @NonNull
    Company save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.company.Company company) throws Exception;

    @NonNull
    Company fetch(@NonNull String uid) throws Exception;

    @Nullable Company findByUID(@NonNull String uid);
}
