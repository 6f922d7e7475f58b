/*
 * Creates licenses presenters bound to a given coroutine scope and keeps no state of its own.
 */
package com.branodex.android.feature.licenses;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class LicensesPresenter_Factory {
    public static LicensesPresenter_Factory create() {
        return new LicensesPresenter_Factory();
    }

    public static LicensesPresenter newInstance(CoroutineScope viewScope) {
        return new LicensesPresenter(viewScope);
    }

    public LicensesPresenter get(CoroutineScope viewScope) {
        // Nothing is cached: each call builds a fresh presenter, so two calls with the same scope
        // give two instances.
        return newInstance(viewScope);
    }
}
