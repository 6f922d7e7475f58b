/*
 * Defines the messages, state and callback for the prefecture list screen. Intents carry user
 * events in, View actions are one-off UI effects, State actions replace the held prefecture list,
 * and State holds that list, which starts empty.
 */
package com.branodex.android.feature.area_settings.prefectures

import com.branodex.android.entity.Prefecture
import com.branodex.android.util.flow.FlowAction

class PrefecturesContract {
    sealed class Intent {
        data object Initialize : Intent()

        data class ClickPrefecture(
            val prefecture: Prefecture,
        ) : Intent()
    }

    /**
     * Both branches reach FlowAction through Action, so a when over Action can tell UI effects
     * from state updates by subclass.
     */
    sealed class Action : FlowAction {
        sealed class View : Action() {
            /**
             * ローディングの表示・非表示を設定
             */
            data class SetProgress(val visibility: Int) : View()

            /**
             * エラーの表示・非表示を設定
             */
            data class SetError(val visibility: Int) : View()

            /**
             * 市区町村選択画面へ遷移
             */
            data class NavigateToCity(
                val regionId: Long,
                val prefectureId: Long,
                val prefectureName: String
            ) : View()
        }

        sealed class State : Action() {
            data class SetPrefectures(val prefectures: List<Prefecture>) : State()
        }
    }

    data class State(
        val prefectures: List<Prefecture>,
    ) {
        companion object {
            fun initialize() = State(
                prefectures = listOf(),
            )
        }
    }

    /**
     * Declared as a fun interface so that a click handler can be passed as a lambda.
     */
    fun interface PrefectureCallback {
        fun onClick(prefecture: Prefecture)
    }
}
