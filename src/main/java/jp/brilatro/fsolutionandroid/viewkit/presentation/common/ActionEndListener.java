/*
 * Callback with no arguments, fired when an action has finished.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

public interface ActionEndListener {
    void actionEnd();
}
