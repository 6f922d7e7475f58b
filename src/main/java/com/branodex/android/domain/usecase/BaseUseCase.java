/*
 * Empty abstract base type for use cases, with no members or behavior.
 */
package com.branodex.android.domain.usecase;

public abstract class BaseUseCase {
}
