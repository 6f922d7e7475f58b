/*
 * An empty abstract type that has only a public no-argument constructor.
 */
package com.branodex.android.feature.channeledit;

public abstract class ChannelEditSupport {
    public ChannelEditSupport() {
    }
}
