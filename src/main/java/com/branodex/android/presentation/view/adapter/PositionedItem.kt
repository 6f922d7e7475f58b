/*
 * Pairs an item with an integer position as an immutable data class.
 */
package com.branodex.android.presentation.view.adapter

data class PositionedItem<T>(val item: T, val position: Int)
