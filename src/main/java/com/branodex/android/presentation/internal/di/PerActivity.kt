package com.branodex.android.presentation.internal.di

import javax.inject.Scope

/**
 * Scope for bindings that live as long as the activity or fragment whose component holds them.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
