/*
 * Models one row of a tab list. An item row holds a Tab and its follow state, and a header row
 * holds only a section label, with viewType telling the two apart.
 */
package com.branodex.android.presentation.model

import com.branodex.android.entity.FollowState
import com.branodex.android.entity.Tab
import rx.subjects.BehaviorSubject

data class TabListRow(
        val followState: BehaviorSubject<FollowState>,
        val tab: Tab? = null,
        val sectionName: String? = null,
        val viewType: ViewType
) {
    enum class ViewType { Item, Header }

    companion object {
        fun from(tab: Tab, follwState: FollowState): TabListRow {
            return TabListRow(followState = BehaviorSubject.create(follwState), tab = tab, viewType = ViewType.Item)
        }

        fun from(section: Tab.Section): TabListRow {
            // Headers still get a subject seeded with NOT_FOLLOWING, so followState is non-null on
            // every row, whatever its type.
            return TabListRow(followState = BehaviorSubject.create(FollowState.NOT_FOLLOWING), sectionName = section.label, viewType = ViewType.Header)
        }
    }
}
