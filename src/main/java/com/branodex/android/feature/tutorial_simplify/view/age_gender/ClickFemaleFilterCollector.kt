package com.branodex.android.feature.tutorial_simplify.view.age_gender

import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that hands only [AgeGenderContract.Intent.ClickFemale] events to the [downstream] collector.
 */
class ClickFemaleFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every other value, null included, is dropped silently; matches keep upstream order
        // unchanged.
        if (value is AgeGenderContract.Intent.ClickFemale) downstream.emit(value)
    }

}
