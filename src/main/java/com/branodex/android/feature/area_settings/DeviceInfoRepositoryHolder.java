/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.branodex.android.feature.area_settings;

public abstract class DeviceInfoRepositoryHolder {}
