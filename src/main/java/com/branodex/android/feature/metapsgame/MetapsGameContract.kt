/*
 * Groups the screen's flux types; only one action exists, and state holds the loaded URL.
 */
package com.branodex.android.feature.metapsgame

class MetapsGameContract {

  sealed class Intent

  sealed class Action {
    data class GetAdId(val adId: String?) : Action()
  }

  sealed class Effect

  data class State(val url: String?)

  interface View {
    fun loadUrl(url: String)
  }
}
