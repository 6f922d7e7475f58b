/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.branodex.android.feature.licenses;

public abstract class LicensesHolder {
}
