/*
 * Loads categories, a category's detail and a category's tab sections from the v2 category API.
 * Each call first loads an auth token from credentialRepository and passes it to the API. Detail
 * responses also fill the article cache through articleRepository, in doOnNext, before subscribers
 * receive them.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.data.net.serviceapi.v2.CategoryApi
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.CategoryRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.entity.Category
import com.branodex.android.entity.CategoryDetail
import com.branodex.android.entity.Tab
import javax.inject.Inject
import rx.Observable
import rx.schedulers.Schedulers

class CategoryDataRepository
@Inject constructor(
        val credentialRepository: CredentialRepository,
        val articleRepository: ArticleRepository,
        val serviceApiV2Adapter: ServiceApiV2Adapter
) : CategoryRepository {

    // Read from the adapter on first use, not when the repository is constructed.
    val categoryApi: CategoryApi by lazy { serviceApiV2Adapter.categoryApi }

    // subscribeOn comes after the token load but still moves the whole chain, token load included,
    // onto the IO scheduler.
    override fun loadCategories(): Observable<List<Category>> = credentialRepository.loadAuthToken()
            .subscribeOn(Schedulers.io())
            .flatMap { categoryApi.loadCategories(it) }
            .map(CategoryListMapper)

    override fun loadDetail(id: Long): Observable<CategoryDetail> = credentialRepository.loadAuthToken()
            .subscribeOn(Schedulers.io())
            .flatMap { categoryApi.loadDetail(it, id) }
            .doOnNext { articleRepository.setCache(it.articles) }

    // layout may be null and is passed to the API unchanged.
    override fun loadTabs(id: Long, layout: Int?): Observable<List<Tab.Section>> = credentialRepository.loadAuthToken()
            .subscribeOn(Schedulers.io())
            .flatMap { categoryApi.loadTabs(it, id, layout) }
            .map(TabSectionsMapper)

}
