/*
 * Defines the intent, action, state and row types for choosing a constellation. Intents describe
 * user and lifecycle input. State actions update State, View actions request a toast or enable
 * registration, and Event actions carry log data. Rows are what ConstellationAdapter displays, and
 * Callback receives the clicks from its view holders.
 */
package com.branodex.android.feature.fortune_registration.constellation

import com.branodex.android.entity.HoroscopeData
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.StreamData
import java.time.ZonedDateTime

class ConstellationContract {

    /**
     * rows and constellation stay null until SetRows or SetConstellation supplies a value, which
     * separates not yet loaded from an empty list.
     */
    data class State(val rows: List<Row>?, val constellation: HoroscopeData.Horoscope.Constellation?, val registering: Boolean) {

        companion object {

            fun initialize(): State {
                return State(null, null, false)
            }
        }
    }

    interface Intent {

        object OnViewCreated : Intent

        data class Initialize(val date: ZonedDateTime?) : Intent

        object ClickRegistration : Intent

        data class ClickConstellation(val constellation: HoroscopeData.Horoscope.Constellation) : Intent

        object ClickBirthday : Intent
    }

    interface Action : FlowAction {

        interface State : Action {

            data class SetRegistering(val registering: Boolean) : Action.State

            data class SetConstellation(val constellation: HoroscopeData.Horoscope.Constellation) : Action.State

            data class SetRows(val rows: List<Row>) : Action.State
        }

        interface View : Action {

            object ShowErrorToast : Action.View

            object EnableRegistration : Action.View
        }

        interface Event : Action {

            data class Log(val streamData: StreamData) : Action.Event
        }
    }

    /**
     * The private constructor allows only nested subclasses such as ConstellationRow, and id is
     * also the adapter's stable item id.
     */
    abstract class Row private constructor(val viewType: ViewType, val id: Long) {

        enum class ViewType {
            Constellation
        }

        companion object {
            private val idGenerator = IdGenerator()

            // Combines the generated id with the view type so ids stay unique across view types
            private fun createId(id: String, type: ViewType): Long {
                // With one view type, size is 1 and ordinal 0, so generated id 7 maps to 7. With
                // two types, the same 7 at ordinal 1 would map to 15.
                return idGenerator.get(id) * ViewType.entries.size + type.ordinal
            }
        }

        /**
         * The id comes only from the constellation's string form, so selected does not change it
         * and the row keeps its identity when selection toggles.
         */
        data class ConstellationRow(
                val horoscope: HoroscopeData.Horoscope,
                val selected: Boolean,
        ) : Row(viewType = ViewType.Constellation, id = createId(id = horoscope.constellation.toString(), type = ViewType.Constellation))
    }

    /**
     * Passed optionally to ConstellationAdapter, and the view holders are typed against it.
     */
    interface Callback {

        fun onClickRegistration()

        fun onClickConstellation(constellation: HoroscopeData.Horoscope.Constellation)

        fun onClickBirthday()
    }
}
