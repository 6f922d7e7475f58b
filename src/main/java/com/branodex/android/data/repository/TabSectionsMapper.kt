/*
 * Unwraps the tab sections from a tab response, for loadTabs.
 */
package com.branodex.android.data.repository

import com.branodex.android.entity.Tab
import rx.functions.Func1

object TabSectionsMapper : Func1<Tab.Response, List<Tab.Section>> {
    override fun call(response: Tab.Response) = response.sections
}
