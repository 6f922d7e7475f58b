/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.branodex.android.presentation.modules.webview;

public abstract class WebViewBase {
}
