package com.branodex.android.feature.area_settings

import android.content.Context
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.entity.Region
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.Location
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import com.branodex.android.entity.log.Location as LogLocation

class AreaSettingsPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    navigationActionFlow: NavigationActionFlow,
    actionFlow: AreaSettingsContract.ActionFlow,
    private val context: Context,
    internal val areaUseCase: AreaUseCase,
    private val locationRepository: LocationRepository,
    private val kinesisRepository: KinesisRepository,
) : FlowPresenter<AreaSettingsContract.State, AreaSettingsContract.Intent, AreaSettingsContract.Action.Event, AreaSettingsContract.Action.State>(
    coroutineScope = coroutineScope,
    initialState = AreaSettingsContract.State.initialize(),
    intents = listOf(AreaSettingsContract.Intent.Initialize),
    actionFlows = listOf(
        actionFlow.receive().filterIsInstance<AreaSettingsContract.ActionFlow.UpdateArea>().flatMapConcat {
            /**
             * Each UpdateArea action becomes an UpdateAreaSettings intent. flatMapConcat handles
             * them one at a time, in arrival order.
             */
            flow { emit(AreaSettingsContract.Intent.UpdateAreaSettings) }
        },
    ),
    navigationActionFlows = listOf(navigationActionFlow),
) {
    // Converted once, when the presenter is constructed, and reused for every permission
    // navigation.
    private val areaSettingLocation: Location = LogLocation.areaSetting.convertToLogLocation()

    // Non-annotation area names are joined with ", ". For areas A (normal), B (annotation) and C
    // (normal), this gives "A, C". The annotation stream gives "B".
    val area: Flow<String> = states.distinctUntilChangedBy { it.areaSettings }
        .map { state -> state.areaSettings.filterNot { it.isAnnotation }.joinToString { it.name } }
    val annotation: Flow<String> = states.distinctUntilChangedBy { it.areaSettings }
        .map { state -> state.areaSettings.filter { it.isAnnotation }.joinToString { it.name } }
    val regions: Flow<List<Region>> = states.distinctUntilChangedBy { it.regions }.map { it.regions }
    val settingArea: Flow<Boolean> = states.distinctUntilChangedBy { it.settingArea }.map { it.settingArea }

    // Each intent type is handled with flatMapConcat, so a repeat of the same intent waits for the
    // previous one's flow to finish. Different intent types are merged and can run at the same
    // time.
    override fun Flow<AreaSettingsContract.Intent>.increaseAction(
        state: () -> AreaSettingsContract.State,
    ): Flow<FlowAction> =
        merge(
            filterIsInstance<AreaSettingsContract.Intent.Initialize>().flatMapConcat {
                flow<FlowAction> {
                    // エリア設定と地域一覧を並行して取得
                    val (areaSettings, regions) = coroutineScope {
                        // Both lookups run concurrently inside coroutineScope, so a failure in one
                        // cancels the other and propagates. Nothing is emitted until both have
                        // finished.
                        val areaSettings = async { areaUseCase.getAreaSettings() }
                        val regions = async { areaUseCase.getRegions() }
                        areaSettings.await() to regions.await()
                    }
                    // Area settings are applied before regions, as two separate state updates.
                    emit(AreaSettingsContract.Action.State.SetAreaSettings(areaSettings))
                    emit(AreaSettingsContract.Action.State.SetRegions(regions))
                }
            },
            filterIsInstance<AreaSettingsContract.Intent.ClickPermissionDialogNegative>().flatMapConcat {
                flow<FlowAction> {
                    // 位置情報更新せずに、アノテーションエリアのみ保持して保存
                    emit(
                        AreaSettingsContract.Action.Navigate.NegativeClick(
                            area = state().areaSettings.toMutableList()
                                .apply {
                                    // Keeps only annotation areas, because every area that fails
                                    // isAnnotation is removed.
                                    removeAll { !it.isAnnotation }
                                }.toList(),
                        ),
                    )
                }
            },
            filterIsInstance<AreaSettingsContract.Intent.ClickPermissionDialogPositive>().flatMapConcat {
                flow<FlowAction> {
                    // アプリ設定画面に遷移
                    emit(
                        AreaSettingsContract.Action.Navigate.Permission(
                            setting = areaSettingLocation,
                        ),
                    )
                }
            },
            filterIsInstance<AreaSettingsContract.Intent.ClickNegative>().flatMapConcat {
                flow<FlowAction> {
                    // Branch order matters. Only the first branch keeps every configured area. The
                    // other two keep annotation areas only and differ just in whether a location
                    // update is requested.
                    when {
                        // 現在地直接飛べ、エリア変更権限を有している
                        state().hasUserLocation && state().settingArea -> {
                            // 位置情報権限を保持
                            if (context.isLocationPermissionGranted) {
                                // The update is requested only when permission is granted, but the
                                // full area list is kept either way.
                                locationRepository.requestLocationUpdate()
                            }

                            // 位置情報更新せずに、エリア設定を保持して保存
                            emit(
                                AreaSettingsContract.Action.Navigate.NegativeClick(
                                    area = state().areaSettings,
                                ),
                            )
                        }

                        // 位置情報権限の取得時
                        context.isLocationPermissionGranted -> {
                            // 位置情報を更新して、アノテーションエリアのみ保持して保存
                            locationRepository.requestLocationUpdate()
                            emit(
                                AreaSettingsContract.Action.Navigate.NegativeClick(
                                    area = state().areaSettings.toMutableList()
                                        .apply {
                                            removeAll { !it.isAnnotation }
                                        }.toList(),
                                ),
                            )
                        }

                        else -> {
                            // 位置情報を更新せずに、アノテーションエリアのみ保持して保存
                            emit(
                                AreaSettingsContract.Action.Navigate.NegativeClick(
                                    area = state().areaSettings.toMutableList()
                                        .apply {
                                            removeAll { !it.isAnnotation }
                                        }.toList(),
                                ),
                            )
                        }
                    }
                }
            },
            filterIsInstance<AreaSettingsContract.Intent.ClickCancel>().flatMapConcat {
                flow<FlowAction> {
                    when {
                        // 現在地直接飛べを有している場合、権限ダイアログを出す or 位置情報権限を元に処理を分ける
                        state().hasUserLocation -> {
                            // With both flags set and no permission, the permission dialog is
                            // shown instead of cancelling. Its positive and negative clicks come
                            // back as their own intents.
                            if (state().settingArea) {
                                // 現在地直接飛べ、エリア変更権限を有している場合
                                if (!context.isLocationPermissionGranted) {
                                    emit(AreaSettingsContract.Action.Navigate.PermissionDialog)
                                } else {
                                    locationRepository.requestLocationUpdate()
                                    emit(AreaSettingsContract.Action.Navigate.CancelClick)
                                }
                            } else {
                                emit(AreaSettingsContract.Action.Navigate.CancelClick)
                            }
                        }

                        else -> {
                            emit(AreaSettingsContract.Action.Navigate.CancelClick)
                        }
                    }
                }
            },
            filterIsInstance<AreaSettingsContract.Intent.ClickRegion>().flatMapConcat { intent ->
                flow<FlowAction> {
                    emit(AreaSettingsContract.Action.Navigate.Region(region = intent.region))
                }
            },
            filterIsInstance<AreaSettingsContract.Intent.UpdateAreaSettings>().flatMapConcat {
                flow<FlowAction> {
                    // Only area settings are fetched again; the region list stays as it was.
                    emit(AreaSettingsContract.Action.State.SetAreaSettings(areaUseCase.getAreaSettings()))
                }
            },
        )

    // Log is the only event, and its stream data is handed to the Kinesis repository.
    override suspend fun AreaSettingsContract.Action.Event.reduceEvent() {
        when (this) {
            is AreaSettingsContract.Action.Event.Log -> kinesisRepository.add(this.streamData)
        }
    }

    // Each state action replaces exactly one field and leaves the rest of the state unchanged.
    override fun AreaSettingsContract.Action.State.reduceState(
        state: AreaSettingsContract.State,
    ): AreaSettingsContract.State =
        when (this) {
            is AreaSettingsContract.Action.State.SetAreaSettings ->
                state.copy(areaSettings = this.areaSettings)

            is AreaSettingsContract.Action.State.SetRegions ->
                state.copy(regions = this.regions)

            is AreaSettingsContract.Action.State.SetSettingArea ->
                state.copy(settingArea = this.settingArea)
        }
}
