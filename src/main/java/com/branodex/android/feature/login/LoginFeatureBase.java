/*
 * An abstract class with no members that only serves as a supertype.
 */
package com.branodex.android.feature.login;

public abstract class LoginFeatureBase {

}
