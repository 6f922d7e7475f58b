/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.branodex.android.feature.notification_settings;

public abstract class NotificationSettingsBase {
}
