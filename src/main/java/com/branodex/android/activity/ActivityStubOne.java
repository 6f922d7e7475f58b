/*
 * Empty abstract class with no members, state or behaviour to inherit.
 */
package com.branodex.android.activity;

public abstract class ActivityStubOne {}
