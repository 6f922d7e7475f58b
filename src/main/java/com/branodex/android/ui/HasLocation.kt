package com.branodex.android.ui

import com.branodex.android.entity.log.Location

/**
 * ログ送信のためのロケーションを提供する
 */
interface HasLocation {
    /**
     * Location attached to logs sent from this screen.
     */
    fun getLocation(): Location
}
