/*
 * Abstract class with no fields or methods; it declares only a type.
 */
package com.branodex.android.feature.channelnavigation;

public abstract class ChannelNavigationBase {
}
