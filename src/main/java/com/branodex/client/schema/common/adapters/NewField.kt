/*
 * Declares a runtime-retained Moshi qualifier that IntNewFieldAdapter uses to pick its Int
 * conversions.
 */
package com.branodex.client.schema.common.adapters

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NewField()
