package jp.brilatro.fsolutionandroid.viewkit.domain.model.common;

import java.math.BigInteger;

/**
 * Pagination that also pages backwards from where it started: beforePage is the next earlier page
 * to request.
 */
public class DoublePagination<T> extends Pagination<T> {
    public BigInteger beforePage = BigInteger.ZERO;
    public boolean isBeforePageMoreExist = false;

    public void decrementBeforePage() {
        beforePage = beforePage.subtract(BigInteger.ONE);
    }

    /** No earlier page exists below page 0. */
    public void validate() {
        if (beforePage.signum() < 0) {
            beforePage = BigInteger.ZERO;
            isBeforePageMoreExist = false;
        } else {
            isBeforePageMoreExist = true;
        }
    }
}
