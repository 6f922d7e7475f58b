/*
 * Declares an empty abstract class in the fortune ranking package with no members.
 */
package com.branodex.android.feature.fortune_ranking;

public abstract class FortuneRankingPlaceholderA {}
