package com.branodex.android.feature.demographic_settings.view.edit

/**
 * Holds what a save click needs: the block to run and the presenter whose repository takes the
 * put. Building it starts nothing.
 */
internal class SubmitDemographicIntentHandler(
    private val block: () -> Unit,
    private val presenter: DemographicEditPresenter,
)
