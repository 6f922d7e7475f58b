/*
 * Turns a MoveToNext intent into at most one ChangePage action, following a fixed page order in
 * which the step after Greeting depends on the platform SDK level.
 */
package com.branodex.android.feature.tutorial_new

import android.os.Build
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits the page following the current one, but only if the intent still refers to the current page.
internal fun moveToNextFlow(
    next: TutorialContract.Intent.MoveToNext,
    state: () -> TutorialContract.State,
): Flow<TutorialContract.Action> = flow {
    // The state supplier is read when the flow is collected, not when it is built, and if the
    // intent names a page other than the current one, nothing is emitted.
    if (next.page == state().page) {
        when (state().page) {
            TutorialContract.Page.Greeting -> {
                // TIRAMISU is API 33, so on 33 or higher Greeting leads to PermissionNotification,
                // while on SDK 32 it goes straight to PermissionLocation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    emit(
                        TutorialContract.Action.State.ChangePage(
                            TutorialContract.Page.PermissionNotification,
                        ),
                    )
                } else {
                    emit(
                        TutorialContract.Action.State.ChangePage(
                            TutorialContract.Page.PermissionLocation,
                        ),
                    )
                }
            }
            // Both permission pages lead to Interest, so the full order is Greeting, one
            // permission page, Interest, Gender, Age, Customize.
            TutorialContract.Page.PermissionNotification, TutorialContract.Page.PermissionLocation -> {
                emit(
                    TutorialContract.Action.State.ChangePage(
                        TutorialContract.Page.Interest,
                    ),
                )
            }
            TutorialContract.Page.Interest -> {
                emit(
                    TutorialContract.Action.State.ChangePage(
                        TutorialContract.Page.Gender,
                    ),
                )
            }
            TutorialContract.Page.Gender -> {
                emit(
                    TutorialContract.Action.State.ChangePage(
                        TutorialContract.Page.Age,
                    ),
                )
            }
            // Any page without a case here, such as Customize, falls to else and emits nothing.
            TutorialContract.Page.Age -> {
                emit(
                    TutorialContract.Action.State.ChangePage(
                        TutorialContract.Page.Customize,
                    ),
                )
            }
            else -> Unit
        }
    }
}
