/*
 * Checked exception that carries an int count alongside the usual message and cause. Each of the
 * four constructors mirrors one of Exception's and also sets the count, so the field's 0
 * initializer is always replaced.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

public class OldDataExecpetion extends Exception {

    private int contentCount = 0;
    public int getContentCount() {
        return contentCount;
    }

    public OldDataExecpetion(int contentCount) {
        super();
        this.contentCount = contentCount;
    }

    public OldDataExecpetion(String detailMessage, int contentCount) {
        super(detailMessage);
        this.contentCount = contentCount;
    }

    public OldDataExecpetion(String detailMessage, Throwable throwable, int contentCount) {
        super(detailMessage, throwable);
        this.contentCount = contentCount;
    }

    public OldDataExecpetion(Throwable throwable, int contentCount) {
        super(throwable);
        this.contentCount = contentCount;
    }
}
