package com.branodex.android.domain.usecase

import com.branodex.android.BranodexApplication
import com.branodex.android.entity.HoroscopeData.Horoscope.Constellation
import com.branodex.android.feature.WeatherScreens
import com.branodex.stub.StubServer
import com.branodex.stub.WeatherRoutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The horoscope rules the fortune tab rests on, against the stand-in server: before a birthday is
 * registered the server refuses the personal horoscope and the first place stands in; a first
 * registration creates the profile, a later one updates it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FortuneUseCaseImplTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun unregisteredUsersSeeTheFirstPlaceThenTheirOwnSign() {
        WeatherScreens.signUp()
        val fortune = WeatherScreens.app.applicationComponent.fortuneUseCase()

        val before = runBlocking { fortune.getHoroscope() }
        assertEquals(Constellation.Leo, before.constellation)
        assertEquals(1, before.rank)
        assertFalse(fortune.registered())

        val (_, registered) = runBlocking { fortune.registerProfile(1990, 1, 25) }
        assertEquals(Constellation.Aquarius, registered.constellation)
        assertTrue(fortune.registered())
        assertEquals(Constellation.Aquarius, runBlocking { fortune.getHoroscope() }.constellation)

        val (profile, changed) = runBlocking { fortune.registerProfile(1990, 4, 1) }
        assertEquals(Constellation.Aries, changed.constellation)
        assertEquals(listOf("POST", "PUT"), StubServer.current!!.received(WeatherRoutes.PROFILE).map { it.method })
        assertTrue(StubServer.current!!.stored(WeatherRoutes.HOST, WeatherRoutes.PROFILE)!!.contains("1990-04-01"))
        assertEquals(1990, profile.birthday.year + 1900)
    }
}
