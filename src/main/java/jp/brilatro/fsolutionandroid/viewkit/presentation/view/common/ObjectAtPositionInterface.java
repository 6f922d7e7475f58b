/*
 * Contract for looking up the object held at a given position index.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

public interface ObjectAtPositionInterface {
    Object getObjectAtPosition(int position);
}
