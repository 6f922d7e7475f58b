/*
 * Helpers: a KClass overload for Moshi adapters, whole-string regex destructuring that yields null
 * when the whole string does not match, and Boolean.switch, which picks its first value when true.
 */
package com.branodex.client.schema.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlin.jvm.java
import kotlin.reflect.KClass

fun <T : Any> Moshi.adapter(kcls: KClass<T>): JsonAdapter<T> = this.adapter(kcls.java)

fun String.parse(pattern: String) = pattern.toRegex().matchEntire(this)?.destructured

fun <T> Boolean.switch(value: T, not: T) = if (this) value else not
