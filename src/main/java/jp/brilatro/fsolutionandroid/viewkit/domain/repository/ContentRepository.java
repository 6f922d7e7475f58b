/*
 * Declares the main Content store. It takes API Content or MicroContent and returns domain
 * Content, fetches single items, pages and starting items by ImageData, and looks up payment data.
 * Every method but findByUID is declared to throw Exception.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.repository;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;

public interface ContentRepository extends DomainRepository<Content> {
    /**
     * The content parameter carries no nullability annotation, unlike the other parameters in this
     * interface.
     */
    @NonNull
    Content save(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.Content content) throws Exception;

    /**
     * RestrictTo LIBRARY_GROUP limits translate to code within the same library group, not apps
     * using the library.
     */
    @NonNull
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    Content translate(@NonNull MicroContent microContent) throws Exception;

    @NonNull
    Content fetch(@NonNull String uid) throws Exception;

    /**
     * The result pairs an Integer with the list. uid may be null; page and alreadyRead are
     * required.
     */
    @NonNull
    Pair<Integer, List<Content>> fetchList(@NonNull ImageData imageData, int page, @Nullable String uid, boolean alreadyRead) throws Exception;

    /**
     * fetchStart takes the same ImageData and optional uid as fetchList but returns a single
     * non-null Content.
     */
    @NonNull
    Content fetchStart(@NonNull ImageData imageData, @Nullable String uid) throws Exception;

    /**
     * This delete takes a UID string and overloads the inherited delete that takes a Content
     * model.
     */
    void delete(@NonNull String uid) throws Exception;

    @Nullable Content findByUID(@NonNull String uid);

    /**
     * fetchPaymentData may both throw and return null.
     */
    @Nullable PaymentData fetchPaymentData(@NonNull String uid) throws Exception;
}
