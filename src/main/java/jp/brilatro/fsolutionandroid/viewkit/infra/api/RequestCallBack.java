/*
 * Delivers the outcome of an asynchronous request either as a typed result or as an error.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api;

public interface RequestCallBack<T> {
    void success(T result);
    void failure(Throwable error);
}
