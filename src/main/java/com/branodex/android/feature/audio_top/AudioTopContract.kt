/*
 * Defines the contract for the audio top screen. Intent lists the inputs. Action splits outputs
 * into View commands, State changes and Events. State holds the launch data, the guide flag and a
 * session token. Row models the list items and gives each one a numeric id derived from its Type.
 * Carousel rows mix the session token into their id key, and Program and FollowingProgram rows
 * derive their ids from the content ids.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.entity.AudioLaunchData
import com.branodex.android.entity.log.Location
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction
import java.util.UUID

class AudioTopContract {

  /**
   * Each selection or view method here takes the same values as an Intent below. For example,
   * onSelectEpisode carries the four fields of ClickEpisode.
   */
  interface Callback {
    fun onSelectProgram(programId: Long, sectionType: String, logPlacement: Int)
    fun onSelectEpisode(
      programId: Long,
      episodeId: Long,
      sectionType: String,
      logPlacement: Int
    )

    fun onClickSetting()
    fun onHideGuide()
    fun onViewProgramRowInCarousel(programId: Long, sectionType: String, logPlacement: Int)
    fun onViewEpisodeRowInCarousel(
      programId: Long,
      episodeId: Long,
      sectionType: String,
      logPlacement: Int
    )

    fun onSelectGenre(genreId: Long)
  }

  interface AudioCarouselView {
    fun onRedisplayView()
  }

  /*
  Intent
   */
  sealed class Intent {
    object Initialize : Intent()
    object LoadAudioData : Intent()
    object Refresh: Intent()
    object HideGuide : Intent()
    object RedisplayView: Intent()
    data class ViewRow(val row: Row) : Intent()
    data class ViewProgramRowInCarousel(
      val programId: Long,
      val sectionType: String,
      val logPlacement: Int
    ) : Intent()

    data class ViewEpisodeRowInCarousel(
      val programId: Long,
      val episodeId: Long,
      val sectionType: String,
      val logPlacement: Int
    ) : Intent()

    object ClickSetting : Intent()
    data class ClickProgram(
      val programId: Long,
      val sectionType: String,
      val logPlacement: Int
    ) : Intent()

    data class ClickEpisode(
      val programId: Long,
      val episodeId: Long,
      val sectionType: String,
      val logPlacement: Int
    ) : Intent()

    data class ClickGenre(val genreId: Long) : Intent()
    object ImpressErrorView : Intent()
  }

  /**
   * Actions fall into three groups: View for one-off UI commands, State for updates to the State
   * class, and Event for everything else.
   */
  sealed class Action : FlowAction {

    sealed class View : Action() {
      object ShowProgress : com.branodex.android.feature.audio_top.AudioTopContract.Action.View()
      object HideProgress : com.branodex.android.feature.audio_top.AudioTopContract.Action.View()
      object ShowErrorView : com.branodex.android.feature.audio_top.AudioTopContract.Action.View()
      object HideErrorView : com.branodex.android.feature.audio_top.AudioTopContract.Action.View()
      object ShowErrorMessage : com.branodex.android.feature.audio_top.AudioTopContract.Action.View()
      object EnableRefresh: com.branodex.android.feature.audio_top.AudioTopContract.Action.View()
      object HideRefresh: com.branodex.android.feature.audio_top.AudioTopContract.Action.View()
      data class Navigate(
        val location: Location
      ) : com.branodex.android.feature.audio_top.AudioTopContract.Action.View()
    }

    /**
     * Each subclass carries a new value for exactly one field of the State data class, one
     * subclass per field.
     */
    sealed class State : Action() {
      /**
       * The value is nullable, so this action can also put the state back to having no launch
       * data, as initialize does.
       */
      data class ChangeAudioLaunchData(val audioLaunchData: AudioLaunchData?) : com.branodex.android.feature.audio_top.AudioTopContract.Action.State()

      data class ChangeShowGuide(
        val showGuide: Boolean
      ) : com.branodex.android.feature.audio_top.AudioTopContract.Action.State()

      data class ChangeSessionToken(
        val sessionToken:String
      ) : com.branodex.android.feature.audio_top.AudioTopContract.Action.State()
    }

    sealed class Event : Action() {
      object SetAlreadyCheckedAudioOrderGuide : Event()
      object ClearImpressedIds : Event()
      data class LogImpAudioProgramCell(
        val programId: Long,
        val sectionType: String,
        val logPlacement: Int
      ) : Event()

      data class LogImpAudioEpisodeCell(
        val programId: Long,
        val episodeId: Long,
        val sectionType: String,
        val logPlacement: Int
      ) : Event()

      data class LogClickAudioProgramCell(
        val programId: Long,
        val sectionType: String,
        val logPlacement: Int
      ) : Event()

      data class LogClickAudioEpisodeCell(
        val programId: Long,
        val episodeId: Long,
        val sectionType: String,
        val logPlacement: Int
      ) : Event()

      data class NavigateToPlayEpisode(
        val programId: Long,
        val episodeId: Long,
        val sectionType: String
      ) : Event()

      object LogImpErrorScreen : Event()
    }
  }

  data class State(
    val audioLaunchData: AudioLaunchData?,
    val showGuide: Boolean,
    val sessionToken: String
  ) {
    companion object {
      /**
       * Each call draws a fresh random UUID. Two initial states therefore never share a token, so
       * the carousel row id keys differ between them.
       */
      fun initialize() = State(
        audioLaunchData = null,
        showGuide = false,
        sessionToken = UUID.randomUUID().toString()
      )
    }
  }

  /**
   * Every row id is a base number encoded with the row's Type. This keeps ids of different row
   * kinds apart even when their base numbers are equal.
   */
  sealed class Row private constructor(val type: Type, val id: Long) {

    companion object {
      private val idGenerator = IdGenerator()
      /**
       * Multiplies by the Type count (10) and adds the ordinal. For example, program id 7 as
       * Type.Program (ordinal 2) gives 7 * 10 + 2 = 72. For non-negative bases, the id modulo 10
       * returns the ordinal.
       */
      private fun Long.encodeId(type: Type): Long =
        this * Type.values().size + type.ordinal

      /**
       * Draws a base from idGenerator with no key and encodes it with the type.
       */
      private fun generateId(type: Type): Long =
        idGenerator.get().encodeId(type)

      /**
       * Passes the receiver string to idGenerator as the key, then encodes the result with the
       * type.
       */
      private fun String.generateId(type: Type): Long =
        idGenerator.get(this).encodeId(type)
    }

    /**
     * The number and order of these entries feed into every encoded id. Adding or reordering
     * entries changes the ids of all rows.
     */
    enum class Type {
      TopSectionHeader,
      SectionHeader,
      Program,
      FollowingProgram,
      AudioCarousel,
      AudioMultiCarousel,
      AudioGenreCarousel,
      AudioFollowingPrograms,
      Progress,
      Header
    }

    /**
     * The id is computed once, when the object is first initialised, and then stays fixed for the
     * life of the process.
     */
    object Header :
      Row(
        type = Type.Header,
        id = generateId(Type.Header)
      )

    /**
     * The id key is the header title alone, without the session token. It is therefore unaffected
     * by token changes.
     */
    data class TopSectionHeader(
      val header: AudioLaunchData.Section.Header,
      val showGuide:Boolean
    ) : Row(
      type = Type.TopSectionHeader,
      id = header.title.generateId(Type.TopSectionHeader)
    )

    data class SectionHeader(
      val header: AudioLaunchData.Section.Header,
      val genreId:Long?
    ) : Row(
      type = Type.SectionHeader,
      id = header.title.generateId(Type.SectionHeader)
    )

    /**
     * The id comes straight from program.id rather than from the generator, so it depends only on
     * the program.
     */
    data class Program(
      val program: AudioLaunchData.Section.Content.AudioProgram,
      val header: AudioLaunchData.Section.Header,
      val sectionType: String,
      val logPlacement: Int
    ) : Row(
      type = Type.Program,
      id = program.id.encodeId(Type.Program)
    )

    /**
     * Like Program, the id is the content id encoded with its own type.
     */
    data class FollowingProgram(
      val followingProgram: AudioLaunchData.Section.Content.AudioFollowingProgram,
      val logPlacement: Int
    ) : Row(
      type = Type.FollowingProgram,
      id = followingProgram.id.encodeId(Type.FollowingProgram)
    )

    /**
     * The key joins the title and the session token. A new token, for example after
     * ChangeSessionToken, gives the same section a different key string.
     */
    data class AudioCarousel(
      val programs: List<Program>,
      val header: AudioLaunchData.Section.Header,
      val sessionToken: String
    ) : Row(
      type = Type.AudioCarousel,
      id = (header.title + sessionToken).generateId(Type.AudioCarousel)
    )

    data class AudioMultiCarousel(
      val contents: List<AudioWithEpisodes>,
      val header: AudioLaunchData.Section.Header,
      val sessionToken: String
    ) : Row(
      type = Type.AudioMultiCarousel,
      id = (header.title + sessionToken).generateId(Type.AudioMultiCarousel)
    ) {
      // secondContent may be null, so a pair can hold a single item.
      data class AudioWithEpisodes(
        val firstContent: AudioLaunchData.Section.Content.AudioWithEpisode,
        val secondContent: AudioLaunchData.Section.Content.AudioWithEpisode?,
        val header: AudioLaunchData.Section.Header,
        val sectionType: String
      )
    }

    /**
     * Keyed on title plus session token, like AudioCarousel, but encoded with its own type.
     */
    data class AudioGenreCarousel(
      val programs: List<Program>,
      val header: AudioLaunchData.Section.Header,
      val sessionToken: String
    ) :
      Row(
        type = Type.AudioGenreCarousel,
        id = (header.title + sessionToken).generateId(Type.AudioGenreCarousel)
      )

    data class AudioFollowingPrograms(
      val followingPrograms: List<FollowingProgram>,
      val header: AudioLaunchData.Section.Header,
      val sessionToken: String
    ) : Row(
      type = Type.AudioFollowingPrograms,
      id = (header.title + sessionToken).generateId(Type.AudioFollowingPrograms)
    )

    /**
     * Same as Header: one id, fixed on first use.
     */
    object Progress : Row(
      type = Type.Progress,
      id = generateId(Type.Progress)
    )
  }
}
