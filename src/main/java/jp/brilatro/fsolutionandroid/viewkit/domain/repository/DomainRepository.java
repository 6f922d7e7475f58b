/*
 * Base contract for the typed repositories here: delete takes a model of the type parameter and
 * may throw any Exception.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import androidx.annotation.NonNull;

public interface DomainRepository<T> {
    void delete(@NonNull T model) throws Exception;
}
