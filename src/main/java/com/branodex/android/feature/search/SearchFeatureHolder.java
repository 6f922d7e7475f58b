/*
 * Declares an empty abstract holder type for the search feature, with no members.
 */
package com.branodex.android.feature.search;

public abstract class SearchFeatureHolder {
}
