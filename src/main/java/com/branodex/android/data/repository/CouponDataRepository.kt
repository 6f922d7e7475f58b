/*
 * Exposes brand and special-page coupon data, each call loading a bearer JWT token and then
 * passing it to CouponApi through flatMap. CouponApi comes through dagger Lazy, so it is created
 * on the first get(). No scheduler is set here, so threading depends on the token Observable and
 * the caller.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v3.CouponApi
import com.branodex.android.domain.repository.CouponRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.entity.BrandDetail
import com.branodex.android.entity.BrandList
import com.branodex.android.entity.CouponSpecialPage
import dagger.Lazy
import javax.inject.Inject
import rx.Observable

class CouponDataRepository @Inject constructor(
    private val couponApi: Lazy<CouponApi>,
    val credentialRepository: CredentialRepository
) : CouponRepository {

    /**
     * The response wrapper is mapped down to its brands list.
     */
    override fun getBrands(): Observable<List<BrandList.Brand>> {
        return credentialRepository.loadBearerJwtToken()
            .flatMap { credentialHeader ->
                couponApi.get().getBrandList(credentialHeader).map { it.brands }
            }
    }

    override fun getBrandDetail(brandId: Long): Observable<BrandDetail> {
        return credentialRepository.loadBearerJwtToken()
            .flatMap { credentialHeader ->
                couponApi.get().getBrand(credentialHeader, brandId)
            }
    }

    override fun getSpecialPage(specialPageId: Long): Observable<CouponSpecialPage> {
        return credentialRepository.loadBearerJwtToken()
            .flatMap { credentialHeader ->
                couponApi.get().getSpecialPage(credentialHeader, specialPageId)
            }
    }
}
