/*
 * Declares Retrofit GET calls for the category list, one category's tab sublist and one category's
 * detail. Each takes the token as a header, and the category id as a path segment where the path
 * needs it.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.Category
import com.branodex.android.entity.CategoryDetail
import com.branodex.android.entity.Tab
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * v2 endpoints authenticate with the Branodex-Auth-Token header.
 */
interface CategoryApi {

  @GET("/v2/categories")
  fun loadCategories(
    @Header("Branodex-Auth-Token") authToken: String
  ): Observable<Category.Response>

  /**
   * fromChannelId is nullable, and a null value drops the from_channel_id query parameter from the
   * URL.
   */
  @GET("/v2/category/{category_id}/sublist")
  fun loadTabs(
    @Header("Branodex-Auth-Token") authToken: String,
    @Path("category_id") categoryId: Long,
    @Query("from_channel_id") fromChannelId: Int?
  ): Observable<Tab.Response>

  @GET("/v2/category/{category_id}/detail")
  fun loadDetail(
    @Header("Branodex-Auth-Token") authToken: String,
    @Path("category_id") categoryId: Long
  ): Observable<CategoryDetail>

}
