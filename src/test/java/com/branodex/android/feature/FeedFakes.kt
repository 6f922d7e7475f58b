package com.branodex.android.feature

import java.lang.reflect.Proxy

/**
 * A stand-in for an interface of the app: the named members answer the given values, any other
 * member answers nothing (null, false or 0).
 */
inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
    val byName = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when {
            byName.containsKey(method.name) -> byName[method.name]
            method.returnType == Boolean::class.javaPrimitiveType -> false
            method.returnType == Int::class.javaPrimitiveType -> 0
            method.returnType == Long::class.javaPrimitiveType -> 0L
            else -> null
        }
    } as T
}
