/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.branodex.android.feature.authwebview;

public abstract class AuthWebViewStub {
}
