/*
 * Enumerates two launch patterns, Normal and Deferred, with no attached data.
 */
package com.branodex.android.entity

enum class LaunchPattern {
    Normal, Deferred
}
