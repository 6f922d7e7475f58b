package com.branodex.android.feature.articlelist

/**
 * 自動で再生開始が可能なコンポーネントのinterface
 */
interface AutoPlayable {

    /**
     * コンポーネントの自動再生を開始する
     */
    fun startAutoPlay()
}
