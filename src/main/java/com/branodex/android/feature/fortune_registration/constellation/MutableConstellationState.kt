package com.branodex.android.feature.fortune_registration.constellation

/**
 * The presenter's state as the row mapping reads it.
 */
typealias MutableConstellationState = ConstellationContract.State

/**
 * The sign rows with the chosen sign marked as selected; null while the rows are not loaded.
 */
internal fun generateRowsState(state: MutableConstellationState): List<ConstellationContract.Row>? =
    state.rows?.map { row ->
        if (row is ConstellationContract.Row.ConstellationRow) {
            row.copy(selected = row.horoscope.constellation == state.constellation)
        } else {
            row
        }
    }
