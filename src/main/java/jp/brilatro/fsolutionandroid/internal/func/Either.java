/*
 * Result type holding either an exception or a value, with static factories and chaining. isLeft
 * and isRight test only for non-null values, so fromRight(null) builds a result that reports false
 * from isRight. nextTry runs the next step only on a present value and converts a thrown exception
 * into a left; throwLeft rethrows a stored exception and does nothing otherwise.
 */
package jp.brilatro.fsolutionandroid.internal.func;

import androidx.annotation.Nullable;

public abstract class Either<L extends Exception, R> {

    public static <L extends Exception, R> Either<L, R> fromLeft(L left) {
        return new Left<>(left);
    }

    /**
     * Catches Exception only, so Errors still propagate to the caller.
     */
    public static <T> Either<Exception, T> eitherTry(BodyFunction<T> tryFunction) {
        try {
            return fromRight(tryFunction.run());
        } catch (Exception e) {
            return fromLeft(e);
        }
    }

    public static <L extends Exception, R> Either<L, R> fromRight(@Nullable R right) {
        return new Right<>(right);
    }

    @Nullable
    public abstract L getLeft();

    @Nullable
    public abstract R getRight();

    public boolean isLeft() {
        return getLeft() != null;
    }

    public boolean isRight() {
        return getRight() != null;
    }

    public <W> Either<Exception, W> nextTry(Function<R, W> tryFunction) {
        if (isRight()) {
            try {
                return fromRight(tryFunction.apply(getRight()));
            } catch (Exception e) {
                return fromLeft(e);
            }
        } else {
            // The left is re-wrapped to widen its type to Exception for the new result.
            return fromLeft(getLeft());
        }
    }

    public void throwLeft() throws L {
        if (isLeft()) {
            throw getLeft();
        }
    }
}
