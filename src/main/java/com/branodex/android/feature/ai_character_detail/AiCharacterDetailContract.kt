/*
 * Defines the contract for the AI character detail screen: the intents it accepts, the actions it
 * emits (view actions, log events carrying stream data, and state updates), its screen state, and
 * the list rows it renders. A SetRows state action carries a full replacement row list for State.
 * Every row carries a view type and an id derived from that type.
 */
package com.branodex.android.feature.ai_character_detail

import com.branodex.android.entity.AiComment
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StreamData

class AiCharacterDetailContract {
    interface Intent {
        data class Initialize(
            val aiCharacter: AiComment.AiCharacter,
        ) : Intent

        data object OnBackPressed : Intent
    }

    interface Action : FlowAction {
        interface View : Action

        sealed class Event : Action {
            data class Log(val streamData: StreamData) : Event()
        }

        sealed interface State : Action {
            data class SetRows(val rows: List<Row>) : State
        }
    }

    /**
     * A null rows value means no rows have been set yet, which is distinct from an empty list;
     * initialize() returns this starting value.
     */
    data class State(
        val rows: List<Row>?,
    ) {
        companion object {
            fun initialize() = State(rows = null)
        }
    }

    /**
     * Because the id depends only on the view type, each row kind has exactly one id, so a list is
     * expected to hold at most one row of each kind.
     */
    sealed class Row(
        val viewType: ViewType,
        val id: Long,
    ) {
        /**
         * AI キャラの紹介画像
         */
        data class Image(
            val introductionImage: AiComment.IntroductionImage,
        ) : Row(
                viewType = ViewType.Image,
                id = idOf(ViewType.Image),
            )

        /**
         * キャラの名前、役職
         */
        data class CharacterName(
            val name: String,
            val position: String,
        ) : Row(
                viewType = ViewType.CharacterName,
                id = idOf(ViewType.CharacterName),
            )

        /**
         * ヘッダー
         */
        data object HeaderRow : Row(
            viewType = ViewType.Header,
            id = idOf(ViewType.Header),
        )

        /**
         * キャラ紹介文
         */
        data class Introduction(
            val introduction: String,
        ) : Row(
                viewType = ViewType.Introduction,
                id = idOf(ViewType.Introduction),
            )

        /**
         * Reordering these entries changes every row id: currently Header is 0, Image 1,
         * CharacterName 2 and Introduction 3.
         */
        enum class ViewType {
            Header,
            Image,
            CharacterName,
            Introduction,
        }

        companion object {
            // ViewType の順番を行の ID として使う
            private fun idOf(viewType: ViewType): Long = viewType.ordinal.toLong()
        }
    }

    interface Callback
}
