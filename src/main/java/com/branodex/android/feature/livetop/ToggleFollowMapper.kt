/*
 * Turns the outcome of a follow toggle into a reducer that rewrites the following flag of the
 * matching program. The constructor captures the click event, call receives the success flag, and
 * the returned reducer is applied to the state afterwards.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.LiveVideoProgram
import com.branodex.android.extension.switch
import rx.functions.Func1

/**
 * フォロー切り替えの結果をライブ番組一覧に反映するリデューサを返す関数を定義する
 */
class ToggleFollowMapper(private val follow: LiveTopContract.Event.OnToggleFollow) : Func1<Boolean, ((LiveTopContract.State) -> LiveTopContract.State)> {

    override fun call(isSuccess: Boolean): ((LiveTopContract.State) -> LiveTopContract.State) {

        class ToggleFollowReducer : ((LiveTopContract.State) -> LiveTopContract.State) {
            override fun invoke(state: LiveTopContract.State): LiveTopContract.State {
                val liveVideoPrograms: List<LiveVideoProgram> = state.liveVideoPrograms.map {
                    // Only the program whose id matches the toggled program changes; all others
                    // are kept as they are.
                    if (it.id == follow.liveVideoProgram.id) {
                        // On success the requested target value is used, and on failure the
                        // current flag is kept. For example, with targetIsFollowing=false a
                        // success gives false, and a failure while following=true stays true.
                        val following = if (isSuccess && follow.targetIsFollowing) {
                            true
                        } else if (!isSuccess && it.following) {
                            true
                        } else {
                            false
                        }
                        it.copy(following = following)
                    } else {
                        it
                    }
                }
                return state.copy(
                        liveVideoPrograms = liveVideoPrograms,
                        toastMessage = (!isSuccess).switch("エラーが発生しました", null)
                )
            }
        }

        return ToggleFollowReducer()
    }
}
