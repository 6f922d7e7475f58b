/*
 * An empty abstract base with no members for subclasses to extend.
 */
package com.branodex.android.feature.login;

public abstract class LoginBaseHelper {

}
