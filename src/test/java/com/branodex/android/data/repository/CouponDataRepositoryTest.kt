package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.entity.Announcement
import com.branodex.android.entity.ContentList
import com.branodex.stub.StubServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import rx.Observable

/**
 * The coupon data that the coupon tab, brand and special page screens load, read through the app's
 * own service API client from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class CouponDataRepositoryTest {

    private lateinit var adapter: ServiceApiV3Adapter

    /** A signed-in user's token, as the login token endpoint hands it out. */
    private val credentials = object : CredentialRepository {
        override fun loadAuthToken(): Observable<String> = Observable.just("auth-1001")
        override fun loadJwtToken(): Observable<String> = Observable.just("stub.token")
        override fun loadBearerJwtToken(): Observable<String> = Observable.just("Bearer stub.token")
        override fun loadUserId(): Observable<String> = Observable.just("1001")
        override fun clearJwtTokenCache() = Unit
    }

    /** No announcement has been seen or clicked. */
    private val announcements = object : AnnouncementRepository {
        override fun onSessionStart() = Unit
        override fun onImpression(announcementId: Int) = Unit
        override fun onClick(announcementId: Int) = Unit
        override fun getImpressionCount(announcementId: Int): Int = 0
        override fun isClicked(announcementId: Int): Boolean = false
        override fun clearImpAndClickCount(): Observable<Int> = Observable.just(0)
        override suspend fun getAnnouncements(page: Int): List<Announcement> = emptyList()
    }

    @Before
    fun setUp() {
        StubServer.start()
        adapter = ServiceApiV3Adapter(RuntimeEnvironment.getApplication(), dagger.Lazy { OkHttpClient() })
    }

    private fun coupons() = CouponDataRepository({ adapter.couponApi }, credentials)

    @Test
    fun couponTabListsTheBrandCellAndEveryCoupon() = runBlocking {
        val contents = ChannelContentsDataRepository(adapter.channelContentsApi, announcements, adapter.appApi)
            .getCouponContents("score", null, null, null)

        assertEquals(ContentList.Content.Type.CouponBrandList, contents.items.first().type)
        val coupons = contents.items.drop(1)
        assertEquals(listOf(501L, 502L, 503L, 504L, 505L), coupons.map { it.coupon!!.id })
        assertTrue(coupons.all { it.layoutType == ContentList.Content.LayoutType.CouponMultiColumn })
        assertEquals(null, contents.nextPageToken)
    }

    @Test
    fun brandListNamesEveryBrand() {
        val brands = coupons().getBrands().toBlocking().single()

        assertEquals(listOf("Corner Cafe", "Noodle House", "Fresh Market"), brands.map { it.name })
    }

    @Test
    fun brandDetailHoldsOnlyThatBrandsCoupons() {
        val brand = coupons().getBrandDetail(13).toBlocking().single()

        assertEquals("Fresh Market", brand.name)
        assertEquals("https://maps.example/search?q=Fresh+Market", brand.mapUrl)
        assertEquals(listOf(504L, 505L), brand.coupons.map { it.id })
    }

    @Test
    fun specialPageKeepsItsOwnOrder() {
        val page = coupons().getSpecialPage(31).toBlocking().single()

        assertEquals("Lunch deals", page.title)
        assertEquals(listOf(503L, 501L), page.coupons.map { it.id })
    }

    @Test
    fun unknownBrandIsAnError() {
        val error = runCatching { coupons().getBrandDetail(99).toBlocking().single() }.exceptionOrNull()

        assertEquals(404, (error as HttpException).code())
    }
}
