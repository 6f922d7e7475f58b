/*
 * Property delegate that re-runs setup of the presenter's content list callbacks after every
 * assignment.
 */
package com.branodex.android.feature.search

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LocationChangeObserver(initialValue: String, private val presenter: SearchContentsPresenter) : ObservableProperty<String>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        // Runs even when oldValue equals newValue.
        presenter.contentListCallbackDelegate.setUp(presenter.location)
    }

}
