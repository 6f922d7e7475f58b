/*
 * Navigation hooks a host provides to the licenses screens; the menu list calls the two
 * destination methods.
 */
package com.branodex.android.feature.licenses

interface LicensesCallback {
    fun onBackPressed()
    fun toOssLicenses()
    fun toSoundEffects()
}
