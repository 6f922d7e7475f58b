package jp.brilatro.fsolutionandroid.internal.func;

import androidx.annotation.Nullable;

/**
 * The success side of an Either: it holds the value and no exception.
 */
final class Right<L extends Exception, R> extends Either<L, R> {
    private final R right;

    Right(@Nullable R right) {
        this.right = right;
    }

    @Nullable
    @Override
    public L getLeft() {
        return null;
    }

    @Nullable
    @Override
    public R getRight() {
        return right;
    }
}
