/*
 * Property delegate that builds a Retrofit service the first time it is read and caches it in
 * instance for later reads.
 */
package com.branodex.android.data.net.extension

import retrofit2.Retrofit
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

public class ServiceField<T: Any>(public val retrofitProvider: (() -> Retrofit), public val cls: KClass<T>) {
  public var instance: T? = null

  public operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
    var result = instance
    if (result == null) {
      // retrofitProvider is called only here, so the Retrofit is not built until a service is
      // first read.
      result = retrofitProvider().create(cls)
      instance = result
    }
    return result
  }
}
