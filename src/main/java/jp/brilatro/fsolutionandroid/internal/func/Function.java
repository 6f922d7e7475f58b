/*
 * Single-argument mapping that may throw a checked exception, which nextTry converts into a failed
 * result.
 */
package jp.brilatro.fsolutionandroid.internal.func;

public interface Function<S, T> {
    T apply(S t) throws Exception;
}
