/*
 * Reads coupon data as Observables: a special page by numeric id, the brand list, and one brand's
 * detail by id. Each request carries the Authorization header.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.BrandDetail
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.CouponSpecialPage
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import rx.Observable

interface CouponApi {

    @GET("/v3/coupons/special_pages/{pageId}")
    fun getSpecialPage(
        @Header("Authorization") authorizationHeader: String,
        @Path("pageId") pageId: Long
    ): Observable<CouponSpecialPage>

    @GET("/v3/coupons/brands")
    fun getBrandList(
        @Header("Authorization") authorizationHeader: String
    ): Observable<BrandList>

    /**
     * brandId is written into the path as decimal text, so 42 becomes /v3/coupons/brands/42.
     */
    @GET("/v3/coupons/brands/{brandId}")
    fun getBrand(
        @Header("Authorization") authorizationHeader: String,
        @Path("brandId") brandId: Long
    ): Observable<BrandDetail>
}
