/*
 * Empty abstract type with no members, state or behavior.
 */
package com.branodex.android.feature.channeldetail;

public abstract class ChannelDetailPlaceholderB {}
