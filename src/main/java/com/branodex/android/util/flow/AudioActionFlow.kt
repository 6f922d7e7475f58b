/*
 * Declares one shared, injectable flow typed to audio actions, together with five singleton action
 * values nested inside it.
 */
package com.branodex.android.util.flow

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AudioActionFlow @Inject constructor() :
    DeliveryActionFlow<FlowAction.AudioAction>() {
    /**
     * Each action is an object, so every reference to one action is the same instance.
     */
    object PlayByVideo : FlowAction.AudioAction
    object PauseByVideo : FlowAction.AudioAction
    object StopService : FlowAction.AudioAction
    object LogAudioDuration : FlowAction.AudioAction
    object ServiceDestroyed : FlowAction.AudioAction
}
