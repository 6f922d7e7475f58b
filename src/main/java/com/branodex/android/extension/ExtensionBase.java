/*
 * Declares an empty abstract class with no members of its own.
 */
package com.branodex.android.extension;

public abstract class  ExtensionBase {
}
