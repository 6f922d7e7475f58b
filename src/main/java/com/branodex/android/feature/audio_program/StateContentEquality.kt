/*
 * Decides whether two screen states count as equal by comparing only these four fields with ==.
 * Any other State fields are ignored, so changes confined to them still report true.
 */
package com.branodex.android.feature.audio_program

internal object StateContentEquality :
    (AudioProgramContract.State, AudioProgramContract.State) -> Boolean {

    override fun invoke(
        old: AudioProgramContract.State,
        new: AudioProgramContract.State
    ): Boolean {
        return old.audioProgram == new.audioProgram &&
                old.descriptionExpanded == new.descriptionExpanded &&
                old.playingProgramId == new.playingProgramId &&
                old.playingEpisodeId == new.playingEpisodeId
    }
}
