package com.branodex.android.feature.tutorial.interestsurvey

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.Interest
import com.branodex.android.feature.tutorial.interestsurvey.model.Row

interface InterestSurveyContract {

    interface View {
        fun setItems(items: List<Row>, diff: DiffUtil.DiffResult?)
        fun updateBottomButtonState(isAnyInterestSelected: Boolean)
        fun next(hasInterestAnswered: Boolean)
        fun showSendError()
    }

    data class State(
        val interests: List<Interest>,
        val rows: List<Row>,
        val isLoading: Boolean,
        val isFailedLoadingInterests: Boolean,
    )

    sealed class Intent {
        data class OnClickInterestRow(val position: Int, val isSelected: Boolean) : Intent()
        data object OnClickSkip : Intent()
        data object OnClickNext : Intent()
        data object OnClickReload : Intent()
    }

    sealed class Action {
        data object StartLoading : Action()
        data object FinishLoading : Action()
        data class OnInterestsLoaded(val interests: List<Interest>) : Action()
        data class OnClickInterestRow(val position: Int, val isSelected: Boolean) : Action()
        data class OnSentInterest(val hasAnswered: Boolean) : Action()
        data class SendSkipSelectInterestLog(val isInterestListShown: Boolean) : Action()
        data class SendSelectInterestLog(val interestIds: List<String>) : Action()
        data object OnFailedToSendInterest : Action()
        data object OnFailedToLoadInterest : Action()
    }

    sealed class Effect {
        data class CloseDialog(val hasAnswered: Boolean) : Effect()
        data class SendSkipSelectInterestLog(val isInterestListShown: Boolean) : Effect()
        data class SendSelectInterestLog(val interestIds: List<String>) : Effect()
        data object ShowSendError : Effect()
    }
}
