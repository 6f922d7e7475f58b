/*
 * Presenter lifecycle plus an attach step that binds the presenter to a Fragment.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import androidx.fragment.app.Fragment;

public interface FragmentPresenter extends Presenter {
    void attach(Fragment fragment);
}
