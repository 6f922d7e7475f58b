/*
 * Supplies the Location given at construction to every injection point that asks for the name
 * source_location.
 */
package com.branodex.android.feature.articledetail

import com.branodex.android.entity.log.Location
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ArticleDetailModule(val sourceLocation: Location) {

    @Provides
    @Named("source_location")
    internal fun provideSourceLocation(): Location = sourceLocation
}
