package jp.brilatro.fsolutionandroid.viewkit.domain.model.common;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Paging state of a list: the loaded items, the next page to request, the page size and whether
 * the server has more.
 */
public class Pagination<T> {
    public static final BigInteger DEFAULT_PAGE_ROW = BigInteger.valueOf(20);

    public List<T> list = new ArrayList<>();
    public BigInteger pageNum = BigInteger.ZERO;
    public BigInteger pageRow = DEFAULT_PAGE_ROW;
    public boolean isPageMoreExist = true;

    public void incrementPage() {
        pageNum = pageNum.add(BigInteger.ONE);
    }
}
