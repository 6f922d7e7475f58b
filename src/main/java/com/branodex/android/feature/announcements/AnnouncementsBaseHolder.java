/*
 * Empty abstract base class with no fields or methods to inherit.
 */
package com.branodex.android.feature.announcements;

public abstract class AnnouncementsBaseHolder {}
