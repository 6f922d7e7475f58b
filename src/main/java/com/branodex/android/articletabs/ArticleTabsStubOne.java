/*
 * Empty abstract class with no members, state or behaviour to inherit.
 */
package com.branodex.android.articletabs;

public abstract class ArticleTabsStubOne {}
