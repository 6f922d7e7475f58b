/*
 * Declares an empty abstract type with no members or behavior.
 */
package com.branodex.android.feature.notification_settings.view;

public abstract class DeviceNotificationSettingsUtil {}
