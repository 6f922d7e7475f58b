/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.branodex.android.feature.branddetail;

public abstract class BrandDetailPlaceholder {
}
