/*
 * Adapts LicensesPresenter_Factory to the Factory interface, building a presenter for each
 * requested coroutine scope.
 */
package com.branodex.android.feature.licenses;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
public final class Factory_Impl implements Factory {
    private final LicensesPresenter_Factory delegateFactory;

    @Override
    public LicensesPresenter create(CoroutineScope scope) {
        return this.delegateFactory.get(scope);
    }

    public static Provider<Factory> create(LicensesPresenter_Factory delegateFactory) {
        // InstanceFactory returns this one Factory_Impl on every get, while each create call on it
        // still makes a new presenter.
        return InstanceFactory.create(new Factory_Impl(delegateFactory));
    }

    Factory_Impl(LicensesPresenter_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }
}
