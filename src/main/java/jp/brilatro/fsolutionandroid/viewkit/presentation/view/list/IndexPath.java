/*
 * Mutable pair of a row and a section index with public fields, no constructor arguments and no
 * range checks.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.list;

public class IndexPath {
    public int row;
    public int section;
}
