/*
 * Empty abstract support type for use cases, declaring no members yet.
 */
package com.branodex.android.domain.usecase;

public abstract class UseCaseSupport {

}
