package jp.brilatro.fsolutionandroid.internal.func;

import androidx.annotation.Nullable;

/**
 * The failure side of an Either: it holds the exception and no value.
 */
final class Left<L extends Exception, R> extends Either<L, R> {
    private final L left;

    Left(@Nullable L left) {
        this.left = left;
    }

    @Nullable
    @Override
    public L getLeft() {
        return left;
    }

    @Nullable
    @Override
    public R getRight() {
        return null;
    }
}
