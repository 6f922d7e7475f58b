/*
 * Holds BottomTab, the four bottom tabs: News, Fortune, Menu, Coupon.
 */
package com.branodex.android.activity

interface MainContract {
    enum class BottomTab {
        News,
        Fortune,
        Menu,
        Coupon,
    }
}
