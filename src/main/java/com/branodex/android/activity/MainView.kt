/*
 * Declares what a main screen must provide: permission requests and rationale dialogs, popup
 * images, tab refresh and prefetch, splash finish, review bar, follow results, an error view and
 * foreground or background callbacks. The should-prefixed methods return Booleans that report
 * whether a permission request, a rationale or device registration applies.
 */
package com.branodex.android.activity

import com.branodex.android.entity.Popup

interface MainView {
    fun requestNotificationPermission()
    fun requestLocationPermission()
    fun showNotificationPermissionDialog()
    fun showLocationPermissionDialog()
    fun showPopupImage(popup: Popup)
    fun refreshTabs()
    fun showReviewBar()
    fun shouldRequestNotificationPermission(): Boolean
    fun shouldRequestLocationPermission(): Boolean
    fun shouldShowRequestPermissionRationaleWithNotification(): Boolean
    fun shouldShowRequestPermissionRationaleWithLocation(): Boolean
    fun shouldRegisterDevice(): Boolean
    fun finishSplash()
    fun onInForeground()
    fun onInBackground()
    fun showErrorView()
    fun prefetchCurrentTab()
    fun showFollowSuccess()
    fun showFollowError()
    fun finishActivity()
    fun onOtherBottomTabClicked()
}
