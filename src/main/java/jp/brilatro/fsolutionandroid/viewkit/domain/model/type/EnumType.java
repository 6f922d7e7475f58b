/*
 * Common contract for enums that expose an integer code through getValue.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.model.type;

public interface EnumType {
    int getValue();
}
