/*
 * Callback whose body may throw any checked exception; eitherTry wraps its outcome.
 */
package jp.brilatro.fsolutionandroid.internal.func;

public interface BodyFunction<T> {
    T run() throws Exception;
}
