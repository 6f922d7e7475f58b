/*
 * Declares an empty abstract class, with no fields, constructors or methods of its own.
 */
package com.branodex.android.feature.couponspecial;

public abstract class CouponSpecialPageBase {
}
