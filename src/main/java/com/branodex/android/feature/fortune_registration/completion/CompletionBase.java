/*
 * Declares an empty abstract base type with no members.
 */
package com.branodex.android.feature.fortune_registration.completion;

public abstract class CompletionBase {}
