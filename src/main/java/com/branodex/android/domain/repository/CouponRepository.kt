/*
 * Declares RxJava 1 fetches of a coupon special page by id, the brand list, and one brand's
 * detail.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.BrandDetail
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.CouponSpecialPage

import rx.Observable

interface CouponRepository {
    fun getSpecialPage(pageId: Long): Observable<CouponSpecialPage>
    /**
     * Emits a plain list of BrandList.Brand.
     */
    fun getBrands(): Observable<List<BrandList.Brand>>
    fun getBrandDetail(brandId: Long): Observable<BrandDetail>
}
