package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

/**
 * Lifecycle contract: pause and resume may alternate many times, and detach ends the presenter's
 * use.
 */
public interface Presenter {
    void pause();

    void resume();

    void detach();
}
