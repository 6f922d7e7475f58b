/*
 * Completion callback carrying an optional result or an optional failure.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import androidx.annotation.Nullable;

public interface ActionParamListener<T> {
    void actionEnd(@Nullable T param, @Nullable Throwable throwable);
}
