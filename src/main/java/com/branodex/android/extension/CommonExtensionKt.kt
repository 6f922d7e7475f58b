/*
 * Shared top-level helpers for posting work to the main looper, choosing between values, handling
 * null or empty collections and strings, converting JSON with Gson or kotlinx.serialization,
 * reading serial names and generic supertype arguments by reflection, and switching Activity
 * keyboards and transitions. The functions are independent of each other. The main looper is the
 * only thing several of them share: delay, post and both executeInBackground overloads queue work
 * on it.
 */
@file:JvmName("CommonExtensionKt")

package com.branodex.android.extension

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import com.branodex.android.util.TaskUtil
import com.google.gson.Gson
import java.text.NumberFormat
import java.util.Random
import kotlin.reflect.KClass
import kotlin.jvm.javaObjectType
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import timber.log.Timber

/*****************************************
 * CommonExtension
 *****************************************/
fun delay(duration: Long, func: () -> Unit): Runnable =
    Runnable { func() }.also { runnable -> Handler(Looper.getMainLooper()).postDelayed(runnable, duration) }

fun <T> T.isAnyOf(vararg values: T): Boolean {
    return values.any { it == this }
}

/**
 * Matches by runtime type, e.g. 3.isAnyOf(Int::class, String::class) is true because 3 is an
 * instance of Int.
 */
fun <T> T.isAnyOf(vararg values: KClass<*>): Boolean {
    return values.any { it.isInstance(this) }
}

/**
 * Set equality compares contents, so any empty Set implementation equals emptySet() and counts as
 * empty.
 */
fun <T> Set<T>?.isNullOrEmpty(): Boolean = this == null || this == emptySet<T>()

/**
 * Both arguments are evaluated before the choice; the lambda overload below evaluates only the
 * chosen branch.
 */
fun <T> Boolean.switch(value: T, not: T) = if (this) value else not

fun <T> Boolean.switch(value: () -> T, not: () -> T) = if (this) value() else not()

fun <T> Boolean.switch_(value: T, not: T) = if (this) value else not

fun <T> Boolean.switch_(value: () -> T, not: () -> T) = if (this) value() else not()

fun <T> Boolean.switch__2(value: T, not: T) = if (this) value else not

fun post(func: () -> Unit) {
    Handler(Looper.getMainLooper()).post { func() }
}

/**
 * Posts first, so TaskUtil.execute is always called from the main looper whichever thread calls
 * this.
 */
fun executeInBackground(func: () -> Unit) = post { TaskUtil.execute { func() } }

fun executeInBackground(duration: Long, func: () -> Unit) = post { TaskUtil.execute(duration) { func() } }

/*****************************************
 * ExtendFunction
 *****************************************/
fun List<*>?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()

fun Array<*>?.isBlank(): Boolean = this == null || this.isEmpty()

fun Any?.isNullOr(any: Any): Boolean = this == null || this == any

fun <T> List<T>.presence(): List<T>? = if (this.isEmpty()) null else this

/**
 * Null for a null, empty or blank string, so `presence() ?: fallback` covers all three.
 */
fun String?.presence(): String? = if (this.isNullOrBlank()) null else this

/**
 * nextInt(size) yields 0 until size-1, so every index is reachable; an empty list gives null
 * instead of an exception.
 */
fun <T> List<T>.selectRandom(): T? {
    if (this.isEmpty()) return null
    return this[Random().nextInt(size)]
}

fun <T> List<T>.indexOrNullOf(element: T): Int? = this.indexOf(element).let { if (it == -1) null else it }

/**
 * A new Json is built on each call. With coerceInputValues, a null or unknown enum value for a
 * non-nullable property that has a default takes that default. Any failure while finding the
 * serializer or decoding is logged and turns into null.
 */
inline fun <reified T> String.parseKtJson(): T? = try {
    val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        allowSpecialFloatingPointValues = true
    }
    val serializer = json.serializersModule.serializer<T>()
    json.decodeFromString(serializer, this)
} catch (e: Exception) {
    Timber.e(e, e.message)
    null
}

/**
 * Gson JSON of any object, read back with Gson's fromJson.
 */
fun Any.toJson(): String = Gson().toJson(this)

/**
 * Unlike parseKtJson, a failure is logged and then rethrown. The serializer comes from the reified
 * static type T, not from the runtime subclass.
 */
inline fun <reified T : Any> T.toKtJson(): String {
    val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        allowSpecialFloatingPointValues = true
        allowStructuredMapKeys = true
    }
    return try {
        val serializer = json.serializersModule.serializer<T>()
        json.encodeToString(serializer, this)
    } catch (e: Exception) {
        Timber.e(e)
        throw e
    }
}

inline fun <reified T : Enum<T>> T.serialName(): String? {
    return runCatching {
        this::class.java.getField(name).getAnnotation(SerialName::class.java)?.value
    }.getOrNull()
}

/**
 * Gathers every matching index and then takes the nth one, counting from zero: for [a, b, a]
 * matching a, n=1 gives 2, while n=2 or a negative n gives null.
 */
fun <T> List<T>.indexOfNth(n: Int, predict: (T) -> Boolean): Int? = this.indices.filter { predict(this[it]) }.getOrNull(n)

fun Throwable.log() {
    Timber.w(this, message)
}

fun <K, V> Map<K, V>.forEach(callable: (K, V) -> Unit) {
    this.entries.forEach { entry ->
        callable(entry.key, entry.value)
    }
}

fun Uri.get(key: String): String? = try {
    getQueryParameter(key)
} catch (e: NullPointerException) {
    null
}

/**
 * Reads type argument number index of the first supertype, boxed through javaObjectType: for class
 * X : Base<String, Int>, index 1 gives java.lang.Integer. A star projection gives null.
 */
fun <T> KClass<*>.getClassByGeneric(index: Int): Class<T>? {
    return (this.supertypes.first().arguments[index].type?.classifier as? KClass<*>)?.javaObjectType as? Class<T>
}

@JvmName("getClassByGenericOf")
fun <T> getClassByGeneric(kClass: KClass<*>, index: Int): Class<T>? = kClass.getClassByGeneric(index)

fun Activity.hideKeyboard() {
    val view = this.window.decorView ?: return
    (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        view.windowToken, 0
    )
}

/**
 * Pair内のnullableな２つの値の両方がnullableでない場合に処理を実行します
 */
fun <A, B, R> Pair<A?, B?>.ifIsNotNullAll(func: (A, B) -> R?): R? {
    val a = first
    val b = second
    return if (a != null && b != null) func(a, b) else null
}

fun Handler.delay(duration: Long, func: () -> Unit) {
    postDelayed(func, duration)
}

/**
 * Visits every element and keeps the last index that matches; -1 means nothing matched and becomes
 * null.
 */
fun <T> Iterable<T>.indexOfLastOrNull(predicate: (T) -> Boolean): Int? {
    var last = -1
    forEachIndexed { index, element ->
        if (predicate(element)) last = index
    }
    return last.takeIf { it != -1 }
}

fun <T> Iterable<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? = indexOfFirst(predicate).let { if (it == -1) null else it }

fun Activity.openActivityTransition(enterAnim: Int, exitAnim: Int) {
    // API 34 and later use overrideActivityTransition with the OPEN type; older versions fall back
    // to overridePendingTransition.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_OPEN,
            enterAnim,
            exitAnim
        )
    } else {
        overridePendingTransition(enterAnim, exitAnim)
    }
}

fun Activity.closeActivityTransition(enterAnim: Int, exitAnim: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_CLOSE,
            enterAnim,
            exitAnim
        )
    } else {
        overridePendingTransition(enterAnim, exitAnim)
    }
}

/**
 * Builds a new map; if the key already exists, the pair's value replaces the old one.
 */
operator fun <A, B> Map<A, B>.plus(pair: Pair<A, B>): Map<A, B> {
    return this + mapOf(pair)
}

/**
 * parse reads only a leading number, so "12abc" gives 12, while text that fails to parse gives
 * null.
 */
fun NumberFormat.parseOrNull(source: String): Number? = try {
    parse(source)
} catch (e: Exception) {
    null
}

/**
 * Runs func, and after each failure sleeps delay ms on the calling thread before trying again;
 * retryCount=2 allows up to three attempts, and the last exception is rethrown.
 */
@Throws(InterruptedException::class)
fun retry(retryCount: Int, delay: Int, func: () -> Unit) {
    try {
        func()
    } catch (e: Exception) {
        if (retryCount == 0) {
            throw e
        }
        if (delay > 0) {
            Thread.sleep(delay.toLong())
        }
        retry(retryCount - 1, delay, func)
    }
}

/**
 * Takes elements round-robin, one from each iterator that still has one per pass, so [1,2,3] and
 * [a] give 1, a, 2, 3. Elements are appended to targetList, which is then returned.
 */
fun <T> combineAlternatingLists(iterators: List<Iterator<T>>, targetList: MutableList<T> = ArrayList()): MutableList<T> {
    while (iterators.any { it.hasNext() }) {
        for (element in iterators.filter { it.hasNext() }.map { it.next() }) {
            targetList.add(element)
        }
    }
    return targetList
}
