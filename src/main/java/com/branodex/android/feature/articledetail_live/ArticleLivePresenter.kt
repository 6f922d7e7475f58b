package com.branodex.android.feature.articledetail_live

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.domain.repository.LiveLifeRepository
import com.branodex.android.domain.repository.LiveVideoStreamRepository.DetailData
import com.branodex.android.entity.Balance
import com.branodex.android.entity.LiveVideoStreamResponse.LiveVideoStreamData
import com.branodex.android.extension.log
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1

/**
 * Each update returns a new State through copy and never changes the one passed in, so updates can
 * be applied in sequence.
 */
internal class ArticleLivePresenter {

    // 復活カード取得結果を State に反映
    class ActivateResponseStateUpdate(
        private val response: LiveLifeRepository.ActivateResponse
    ) : (State) -> State {

        override fun invoke(state: State): State {
            // Success also clears canActivate. Any response that is neither Success nor
            // ServerError gets the fixed failure message.
            return when (response) {
                is LiveLifeRepository.ActivateResponse.Success -> {
                    val r =
                        response as LiveLifeRepository.ActivateResponse.Success
                    state.copy(
                        msg = "\u5fa9\u6d3b\u30ab\u30fc\u30c9\u3092\u7372\u5f97\u3057\u307e\u3057\u305f",
                        userSettingsState = state.userSettingsState.copy(
                            liveLifeCount = r.lifeCount,
                            liveInviteCode = r.invitationCode,
                            canActivate = false
                        )
                    )
                }
                is LiveLifeRepository.ActivateResponse.ServerError -> {
                    val r =
                        response as LiveLifeRepository.ActivateResponse.ServerError
                    state.copy(
                        msg = r.message
                    )
                }
                else -> {
                    state.copy(
                        msg = "\u5fa9\u6d3b\u30ab\u30fc\u30c9\u306e\u7372\u5f97\u306b\u5931\u6557\u3057\u307e\u3057\u305f"
                    )
                }
            }
        }

    }

    // ステータスを受け取ったら isLoading を解除する
    object NoChangeMapper : Func1<LiveVideoStreamData.Status, (State) -> State> {
        object ClearStateUpdate : (State) -> State {

            override fun invoke(state: State): State {
                return state.copy(
                    isLoading = false
                )
            }

        }

        /**
         * The status value is ignored. Any status clears isLoading and leaves the stored status
         * untouched.
         */
        override fun call(status: LiveVideoStreamData.Status): (State) -> State =
            ClearStateUpdate
    }


    // 配信中 (OnAir) のステータスだけを通す
    object OnAirFilter : Func1<LiveVideoStreamData.Status, Boolean> {
        override fun call(status: LiveVideoStreamData.Status): Boolean {
            // Every other status code is dropped.
            return status.status == LiveVideoStreamData.StatusCode.OnAir
        }

    }

    // State.userSettingsState.liveLifeCount, State.msg
    object ActivateResponseMapper : Func1<LiveLifeRepository.ActivateResponse, (State) -> State> {
        override fun call(response: LiveLifeRepository.ActivateResponse): (State) -> State =
            ActivateResponseStateUpdate(response)

    }

    // State.status
    object StatusStateMapper : Func1<LiveVideoStreamData.Status, (State) -> State> {
        class StatusStateUpdate(
            private val status: LiveVideoStreamData.Status
        ) : (State) -> State {

            override fun invoke(state: State): State {
                return state.copy(
                    status = status
                )
            }

        }

        override fun call(status: LiveVideoStreamData.Status): (State) -> State =
            StatusStateUpdate(
                status
            )

    }

    // State.userSettingsState.bonusPoint
    object RewardSumMapper : Func1<Int, (State) -> State> {
        class RewardSumStateUpdate(
            private val rewardSum: Int
        ) : (State) -> State {

            override fun invoke(state: State): State {
                return state.copy(
                    userSettingsState = state.userSettingsState.copy(
                        bonusPoint = rewardSum
                    )
                )
            }


        }

        override fun call(rewardSum: Int): (State) -> State =
            RewardSumStateUpdate(rewardSum)

    }

    object UserNameInputMapper : Func1<Event.OnUserNameInput, (State) -> State> {
        class UserNameStateUpdate(
            private val event: Event.OnUserNameInput
        ) : (State) -> State {

            override fun invoke(state: State): State {
                return state.copy(
                    userSettingsState = state.userSettingsState.copy(
                        userName = event.userName
                    )
                )
            }

        }

        override fun call(event: Event.OnUserNameInput): (State) -> State =
            UserNameStateUpdate(event)

    }

    object ErrorToZeroLogger : Func1<Throwable, Observable<out Int>> {
        /**
         * A failure becomes a single 0 and the stream completes instead of erroring, so the point
         * value shown falls back to 0.
         */
        override fun call(throwable: Throwable): Observable<Int> =
            log(throwable).run {
                Observable.just(0)
            }

    }

    object ErrorToZeroFallback : Func1<Throwable, Observable<out Int>> {
        /**
         * Same behaviour as ErrorToZeroLogger: log, then emit one 0 and complete.
         */
        override fun call(throwable: Throwable): Observable<Int> =
            log(throwable).run {
                Observable.just(0)
            }

    }

    object BalanceAmountMapper : Func1<Balance, Int> {
        override fun call(balance: Balance): Int =
            balance.amount

    }

    object PointSumMapper :
        Func1<Int, (State) -> State> {
        // State.userSettingsState.messagePoint
        class PointSumStateUpdate(
            private val pointSum: Int
        ) : (State) -> State {

            override fun invoke(state: State): State {
                return state.copy(
                    userSettingsState = state.userSettingsState.copy(
                        messagePoint = pointSum
                    )
                )
            }

        }

        override fun call(pointSum: Int): (State) -> State =
            PointSumStateUpdate(pointSum)

    }

    object ErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Only logs. The error leaves State unchanged.
            log(throwable)
        }
    }

    // 未取得のコメントだけを先頭に追加し、最新 1000 件まで保持する
    class CommentsMergeStateUpdate(
        val data: DetailData
    ) : (State) -> State {
        override fun invoke(state: State): State {
            val ids = state.comments.map { it.id }.toHashSet()
            // data must be DetailData.Comments, or this throws ClassCastException. Only ids
            // already in state are dropped, so a comment repeated within one fetch is kept twice.
            val newComments = (data as DetailData.Comments).comments
                .filter { !ids.contains(it.id) }
            return state.copy(
                comments = (newComments.reversed() + state.comments).take(1000)
            )
        }

    }

    class ViewCountStateUpdate(
        val data: DetailData
    ) : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(
                viewCount = (data as DetailData.ViewCount).count
            )
        }

    }

    class LikeCountStateUpdate(
        val data: DetailData
    ) : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(
                likeCount = (data as DetailData.LikeCount).count
            )
        }

    }

    fun createDiffCallback(
        oldList: List<ArticleLiveContract.CommentRow>,
        newList: List<ArticleLiveContract.CommentRow>
    ): DiffUtil.Callback = object : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.id == new.id
        }

        // Equal ids count as equal contents, so DiffUtil reports no change for a row that keeps
        // its id, even if its other fields differ.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            areItemsTheSame(oldItemPosition, newItemPosition)

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
    }

}
