/*
 * Declares an abstract class in this package with no members or behavior.
 */
package com.branodex.android.feature.coupondetail;

public abstract class CouponDetailHelper {
}
