package com.branodex.android.feature.contentlist

/**
 * Logs the impression of the error screen, only while the list is resumed.
 */
internal class ImpressErrorLogger(
    private val resumed: Boolean,
    private val presenter: LogsPresenter
) {
    fun run() {
        if (!resumed) return
        presenter.branodexLogRepository.impErrorScreenIfNeeded(presenter.location)
    }
}
