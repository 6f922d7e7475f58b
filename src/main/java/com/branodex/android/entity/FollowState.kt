package com.branodex.android.entity

/**
 * Follow status of an item, including an in-between PROGRESS state.
 */
enum class FollowState {
    FOLLOWING,
    PROGRESS,
    NOT_FOLLOWING;

    companion object {
        /**
         * Never yields PROGRESS, so that state has to be assigned directly.
         */
        fun from(isFollowing: Boolean): FollowState = if (isFollowing) FOLLOWING else NOT_FOLLOWING
    }
}
