/*
 * Marker types that tag actions so that ActionFlow handlers can filter them by class.
 */
package com.branodex.android.util.flow

interface FlowAction {

    // 画面遷移用のアクション
    interface NavigationAction : FlowAction

    // 音声再生サービスへのアクション
    interface AudioAction : FlowAction
}
