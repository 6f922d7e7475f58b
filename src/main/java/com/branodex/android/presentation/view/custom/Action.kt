/*
 * Bundles one bottom-sheet menu entry: its label, its icon resource and its click handler.
 */
package com.branodex.android.presentation.view.custom

data class Action(
    val title: String,
    val iconResourceId: Int,
    val function: () -> Unit
)
