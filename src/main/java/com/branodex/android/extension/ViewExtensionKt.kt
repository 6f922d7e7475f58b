/*
 * Kotlin extension helpers for Android views. Most animations set a start state on the view, run a
 * ViewPropertyAnimator to an end state and then call an optional end callback. The file also
 * builds Snackbars with coloured text, counts numbers up in TextViews and ProgressBars, and
 * reports RecyclerView items as they scroll into view, each id once. Images load through GlideApp,
 * and Lottie JSON downloads through OkHttp. ImageView.load and LottieAnimationView.load share the
 * view tag R.id.loadingImageUrl to skip a repeat of the last URL, and only clearLoad resets that
 * tag. The last helpers cover visibility, popup menus, the soft keyboard and child iteration.
 */
@file:JvmName("ViewExtensionKt")

package com.branodex.android.extension

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.ActionMode
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.branodex.android.BranodexApplication
import com.branodex.android.R
import com.branodex.android.presentation.view.adapter.ArrayAdapter
import com.branodex.android.ui.ProgressAnimation
import com.branodex.android.util.GlideApp
import com.branodex.android.util.LightSchedulers

import java.io.IOException
import java.text.NumberFormat

import kotlin.math.pow

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

@JvmOverloads
fun <T : View> T.fadeIn(
    duration: Long = 200L,
    delay: Long = 0L,
    endAction: T.() -> Unit = {}
) {
    alpha = 0f
    animate().alpha(1f).setDuration(duration).setStartDelay(delay).withEndAction { endAction() }.start()
}

@JvmOverloads
fun View.fadeOut(onEnd: (() -> Unit)? = null) {
    // A null onEnd passes null to withEndAction, so no end action is queued. The 200 ms duration
    // is fixed.
    animate().alpha(0f).setDuration(200L).withEndAction(onEnd?.let {
        Runnable {
            it()
        }
    }).start()
}

/**
 * Unlike fadeIn, this does not reset alpha, so the fade starts from the view's current alpha.
 */
fun <T : View> T.fadeOut(
    duration: Long,
    endAction: T.() -> Unit = {}
) {
    animate().alpha(0f).setDuration(duration).withEndAction { endAction() }.start()
}

/**
 * The Snackbar comes back with white text from defaultColor but is not shown yet, so the caller
 * still calls show().
 */
fun Activity.makeSnackbar(
    @StringRes stringRes: Int,
    view: View = findViewById(android.R.id.content),
    duration: Int = Snackbar.LENGTH_SHORT
) = Snackbar.make(view, stringRes, duration).defaultColor()

/**
 * The default view comes from requireView, which throws if the fragment has no view at call time.
 */
fun Fragment.makeSnackbar(
    @StringRes stringRes: Int,
    view: View = requireView(),
    duration: Int = Snackbar.LENGTH_SHORT
) = Snackbar.make(view, stringRes, duration).defaultColor()

fun View.makeSnackbar(
    @StringRes stringRes: Int,
    duration: Int = Snackbar.LENGTH_SHORT
) = Snackbar.make(this, stringRes, duration).defaultColor()

/**
 * A null URL clears the background resource and returns, leaving the current image and tag
 * untouched.
 */
@JvmOverloads
fun ImageView.load(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    scaleType: ScaleType = ScaleType.CenterCrop,
    shouldOverride: Boolean = false,
    allowAnimation: Boolean = false
) {
    if (url == null) {
        setBackgroundResource(0)
        return
    }

    val loadingImageUrlTag = R.id.loadingImageUrl
    // Repeating the last requested URL returns at once, even if that load failed. clearLoad resets
    // the tag so the same URL can load again.
    if (getTag(loadingImageUrlTag) == url) {
        return
    }
    setTag(loadingImageUrlTag, url)

    // Builds the options in chained steps. FitCenter and CenterInside both map to fitCenter,
    // shouldOverride asks for the source's original size instead of the view's size, and animation
    // is turned off unless allowAnimation is set.
    val options = RequestOptions()
        .run {
            when (scaleType) {
                ScaleType.CenterCrop -> centerCrop()
                ScaleType.FitCenter,
                ScaleType.CenterInside -> fitCenter()
            }
        }.run {
            if (shouldOverride) override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) else this
        }.run {
            if (allowAnimation) this else dontAnimate()
        }

    // The request is bound to the application context, not to an activity or fragment lifecycle.
    // Memory cache is skipped while every disk cache strategy is kept, so images are decoded again
    // from disk rather than reused from memory.
    GlideApp.with(context.applicationContext).load(url)
        .apply(options)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .skipMemoryCache(true)
        .into(this)
}

/**
 * Drops the URL that [load] remembers and any load still running, so the view can show something
 * else and a later [load] of that URL starts again.
 */
fun ImageView.clearLoad() {
    // Clearing the tag first means a later load of the same URL is not skipped by the tag check.
    setTag(R.id.loadingImageUrl, null)
    GlideApp.with(context.applicationContext).clear(this)
}

/**
 * A null URL returns with nothing changed; unlike ImageView.load, the background is left as is.
 */
fun LottieAnimationView.load(url: String?) {
    if (url == null) {
        return
    }

    val loadingImageUrlTag = R.id.loadingImageUrl
    if (getTag(loadingImageUrlTag) == url) {
        return
    }
    setTag(loadingImageUrlTag, url)

    val request = Request.Builder().url(url).build()
    // The cast throws if the application object is not a BranodexApplication.
    val application = context.applicationContext as BranodexApplication
    // Enqueues the call on the application's shared OkHttp client through Firebase Performance, so
    // the callbacks arrive off the UI thread.
    FirebasePerfOkHttpClient.enqueue(application.baseOkHttpClient.get().newCall(request), object : Callback {
        override fun onResponse(call: Call, response: Response) {
            // A missing body, an error status or a failed call leaves the view unchanged.
            response.body?.string()?.takeIf { response.isSuccessful }?.let {
                val lottieJson = it
                // post moves the view updates onto the UI thread, because this callback runs on an
                // OkHttp thread.
                post {
                    val animationView = this@load
                    animationView.setAnimationFromJson(lottieJson, null)
                    animationView.repeatCount = LottieDrawable.INFINITE
                    animationView.playAnimation()
                }
            }
        }

        // The tag still holds the URL after a failure, so a later call with that same URL returns
        // early.
        override fun onFailure(call: Call, e: IOException) {
            /* do nothing */
        }
    })
}

/**
 * Both ends are read before x is changed. The default start is one width left of the current x.
 * Example: x = 100 and width = 300 starts at -200 and slides to 100.
 */
fun View.slideIn(
    duration: Long = 200L,
    fromX: Float? = null,
    toX: Float? = null,
    endAction: (() -> Unit)? = null
) {
    val from = fromX ?: (x - width)
    val to = toX ?: x
    x = from
    animate().x(to).setDuration(duration).setInterpolator(FastOutSlowInInterpolator()).withEndAction { endAction?.invoke() }
        .start()
}

/**
 * Two 150 ms halves. The view rises by its height while fading out, then onMiddleOfRole runs, for
 * instance to swap content. It then jumps one height below and slides back to 0 while fading in.
 * Example: height 48 goes 0 → -48, then 48 → 0.
 */
fun <T : View> T.roll(
    onMiddleOfRole: T.() -> Unit
) {
    translationY = 0f
    alpha = 1f
    animate().translationY(-height.toFloat()).alpha(0f)
        .setDuration(150L)
        .setInterpolator(AccelerateInterpolator())
        .withEndAction {
            onMiddleOfRole()
            translationY = height.toFloat()
            animate().translationY(0f).alpha(1f).setDuration(150L)
                .setInterpolator(FastOutSlowInInterpolator())
                .start()
        }
        .start()
}

/**
 * Resets rotation to -60 so the spin-in always covers 60 degrees.
 */
fun View.rotateIn() {
    rotation = -60f
    animate().rotation(0f).setInterpolator(AccelerateInterpolator(1f)).setDuration(200L).start()
}

/**
 * Resets rotation to 0 first, so it always turns 60 degrees clockwise.
 */
fun View.rotateOut() {
    rotation = 0f
    animate().rotation(60f).setInterpolator(AccelerateInterpolator(1f)).setDuration(200L).start()
}

/**
 * Returns an animator from the current progress to the target without starting it, so the caller
 * calls start(). Each frame writes its value into the bar.
 */
fun ProgressBar.createIncreasementAnimation(
    to: Int,
    duration: Long
) = ValueAnimator.ofInt(progress, to)
    .apply {
        this.duration = duration
        addUpdateListener {
            applyProgressValue(progressBar = this@createIncreasementAnimation, animator = this)
        }
    }

/**
 * The start value is the current text with commas removed: "1,234" gives 1234, and null from
 * presence() gives 0. Any other non-digit text makes toInt throw. The animator is returned
 * unstarted.
 */
@SuppressLint("SetTextI18n")
fun TextView.createIncrementAnimation(
    fmt: NumberFormat,
    count: Int,
    duration: Long
) = ValueAnimator
    .ofInt(text.toString().presence()?.replace(",", "")?.toInt() ?: 0, count).apply {
        this.duration = duration
        addUpdateListener {
            applyCountValue(textView = this@createIncrementAnimation, fmt = fmt, animator = this)
        }
    }

private fun applyProgressValue(
    progressBar: ProgressBar,
    animator: ValueAnimator
) {
    // Any animated value that is not an Int sets progress to 0.
    val progress = animator.animatedValue as? Int ?: 0
    progressBar.progress = progress
}

@SuppressLint("SetTextI18n")
private fun applyCountValue(
    textView: TextView,
    fmt: NumberFormat,
    animator: ValueAnimator
) {
    // The boxed animated value goes straight to NumberFormat.format.
    textView.text = fmt.format(animator.animatedValue)
}

/**
 * Unlike load, this has no URL tag check, so every call starts a new circle-cropped request.
 */
fun ImageView.cropCircle(
    url: String?,
    @DrawableRes placeholder: Int = 0
) {
    if (url == null) {
        setBackgroundResource(0)
        return
    }

    GlideApp.with(context.applicationContext).load(url)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholder)
        .skipMemoryCache(true)
        .apply(RequestOptions.circleCropTransform())
        .into(this)
}

/**
 * Calls simpleScrollListener once per item id for the lifetime of the returned listener. Visible
 * items are read on scroll and handed to a background executor. The listener is returned so the
 * caller can remove it later.
 */
fun <T> RecyclerView.addScrollListener(
    adapter: ArrayAdapter<*, T>,
    onlyCompletelyVisible: Boolean = false,
    simpleScrollListener: (T) -> Unit
): RecyclerView.OnScrollListener {
    val listener = object : RecyclerView.OnScrollListener() {
        // The last dispatched visible window and item count; -1 means none has been dispatched
        // yet.
        var lastFirstIndex = -1
        var lastLastIndex = -1
        var lastAdapterCount = -1

        // Ids already reported. Nothing ever removes from this set, so an id counts once even if
        // it scrolls away and back.
        val scrolledItems = hashSetOf<Long>()

        init {
            // After an insertion, resetting the window makes the next scroll dispatch again, even
            // if the visible indices have not changed.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    lastFirstIndex = -1
                    lastLastIndex = -1
                }
            })
        }

        fun onScrolled(firstIndex: Int, lastIndex: Int) {
            // The end is clamped to the list size, and each item is paired with its id at its
            // absolute position. Example: first 3, last 7, size 6 takes positions 3–5. The pairs
            // are copied into an ArrayList before they go to the executor.
            adapter.items.subList(firstIndex, (lastIndex + 1).coerceAtMost(adapter.items.size))
                .mapIndexed { index, item -> item to adapter.getItemId(index + firstIndex) }
                .let { ArrayList(it) }
                .let { items -> LightSchedulers.executor().execute { dispatchItems(items) } }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast below throws if the layout manager is not a LinearLayoutManager.
            if (layoutManager == null) return
            val firstIndex =
                with(layoutManager as LinearLayoutManager) {
                    if (onlyCompletelyVisible) {
                        findFirstCompletelyVisibleItemPosition()
                    } else {
                        findFirstVisibleItemPosition()
                    }
                }
            val lastIndex =
                with(layoutManager as LinearLayoutManager) {
                    if (onlyCompletelyVisible) {
                        findLastCompletelyVisibleItemPosition()
                    } else {
                        findLastVisibleItemPosition()
                    }
                }

            // NO_POSITION means nothing, or nothing fully visible, is on screen, so nothing is
            // dispatched.
            if (firstIndex != RecyclerView.NO_POSITION && lastIndex != RecyclerView.NO_POSITION) {
                // Dispatches only when the window or the adapter count differs from the last
                // dispatch, so scrolls inside the same window do nothing.
                if (firstIndex != lastFirstIndex || lastIndex != lastLastIndex || lastAdapterCount != adapter.itemCount) {
                    onScrolled(firstIndex, lastIndex)
                    lastFirstIndex = firstIndex
                    lastLastIndex = lastIndex
                    lastAdapterCount = adapter.itemCount
                }
            }
        }

        private fun dispatchItems(items: List<Pair<T, Long>>) {
            items.forEach { (item, itemId) ->
                emitItemOnce(item, itemId)
            }
        }

        // Synchronized on the listener, so the check and the add are atomic if dispatch tasks
        // overlap. The callback runs inside the executor task.
        @Synchronized
        private fun emitItemOnce(item: T, itemId: Long) {
            if (!scrolledItems.contains(itemId)) {
                simpleScrollListener(item)
                scrolledItems += itemId
            }
        }
    }
    addOnScrollListener(listener)
    return listener
}

fun RecyclerView.addOnAttachViewHolderListener(
    onAttach: (RecyclerView.ViewHolder) -> Unit
) =
    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) { /* ignore */
        }

        // findContainingViewHolder returns null for a view outside this RecyclerView, and then
        // onAttach is skipped. Detach events are ignored.
        override fun onChildViewAttachedToWindow(view: View) {
            findContainingViewHolder(view)?.let(onAttach)
        }

    })

fun ProgressBar.animateTo(
    progress: Int,
    duration: Long = 100,
    interpolator: Interpolator = LinearInterpolator()
) {
    // Animates from the bar's current progress to the target. Any running view animation is
    // cleared first, then this one is set as the view's animation and started at once.
    ProgressAnimation(
        this,
        this.progress,
        progress,
        true
    ).apply {
        this.duration = duration
        this.interpolator = interpolator
    }.run {
        clearAnimation()
        this@animateTo.animation = this
        startNow()
    }
}

fun View.showPopupMenu(
    menuIds: List<Int>,
    selector: ((Int) -> Boolean)? = null,
    onClick: (Int) -> Unit,
    @StyleRes popupStyleRes: Int? = null
) {
    val menu = if (popupStyleRes != null) {
        // Uses gravity 0 and no style attribute, with only the given style resource.
        PopupMenu(context, this, 0, 0, popupStyleRes)
    } else {
        PopupMenu(context, this)
    }
    // Inflates every menu resource into the same menu, in list order.
    menuIds.forEach {
        menu.menuInflater.inflate(it, menu.menu)
    }
    if (selector != null) {
        // Only checks the items the selector accepts; it never unchecks any.
        repeat(menu.menu.size()) {
            val item = menu.menu.getItem(it)
            if (selector.invoke(item.itemId)) {
                item.isChecked = true
            }
        }
    }
    menu.setOnMenuItemClickListener { item ->
        onClick(item.itemId)
        // Returning true marks each click as handled.
        true
    }
    menu.show()
}

fun DrawerLayout.setOpenCloseListener(
    onOpened: (View) -> Unit,
    onClosed: (View) -> Unit
) {
    addDrawerListener(SimpleDrawerListener(onOpened, onClosed))
}

fun View.toggleVisibility(visible: Boolean, goneWhenInvisible: Boolean = false) {
    // A visible view is shown; otherwise goneWhenInvisible picks GONE over INVISIBLE.
    when {
        visible -> show()
        goneWhenInvisible -> gone()
        else -> hide()
    }
}

fun View.hide() {
    // Like gone and show, this writes visibility only when it differs.
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

/**
 * Returns the view through apply so calls can be chained, unlike hide and gone.
 */
fun View.show() = apply {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * A VISIBLE view faded to alpha 0 counts as not visible. Parents are not checked.
 */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE && alpha > 0f

fun View.makeRound(radius: Float) {
    // clipToOutline clips drawing to the outline from RoundOutlineProvider with this radius.
    this.outlineProvider = RoundOutlineProvider(radius)
    this.clipToOutline = true
}

/**
 * Named arguments change only some sides: setPadding(top = 8) keeps the other three. The inner
 * call resolves to View's own member, because members win over extensions.
 */
fun View.setPadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) = setPadding(left, top, right, bottom)

fun View.slideDownIn(
    duration: Long = 200L,
    endAction: (() -> Unit)? = null
) {
    // Starts one full height above its place, then slides down to 0.
    translationY = -height.toFloat()
    animate().translationY(0f).setDuration(duration).setInterpolator(FastOutSlowInInterpolator())
        .withEndAction { endAction?.invoke() }
        .start()
}

fun View.slideRightIn(
    duration: Long = 300L,
    endAction: (() -> Unit)? = null
) {
    // slideRightIn starts one width to the left; slideLeftIn starts one width to the right. Both
    // ease to 0.
    translationX = -width.toFloat()
    animate().translationX(0f).setDuration(duration).setInterpolator(FastOutSlowInInterpolator())
        .withEndAction { endAction?.invoke() }
        .start()
}

fun View.slideRightOut(
    duration: Long = 300L,
    endAction: (() -> Unit)? = null
) {
    // The out slides keep the current offset as their start and go to ±width using an accelerating
    // curve.
    animate().translationX(width.toFloat()).setDuration(duration).setInterpolator(FastOutLinearInInterpolator())
        .withEndAction { endAction?.invoke() }
        .start()
}

fun View.slideLeftIn(
    duration: Long = 300L,
    endAction: (() -> Unit)? = null
) {
    translationX = width.toFloat()
    animate().translationX(0f).setDuration(duration).setInterpolator(FastOutSlowInInterpolator())
        .withEndAction { endAction?.invoke() }
        .start()
}

fun View.slideLeftOut(
    duration: Long = 300L,
    endAction: (() -> Unit)? = null
) {
    animate().translationX(-width.toFloat()).setDuration(duration).setInterpolator(FastOutLinearInInterpolator())
        .withEndAction { endAction?.invoke() }
        .start()
}

fun <T : View> T.slideDownOut(
    duration: Long,
    endAction: T.() -> Unit = {}
) {
    // slideDownOut moves down one height without a reset; slideUpIn starts one height lower and
    // rises back to 0.
    animate().translationY(height.toFloat()).setInterpolator(FastOutSlowInInterpolator()).setDuration(duration)
        .withEndAction { endAction() }.start()
}

fun <T : View> T.slideUpIn(
    duration: Long,
    endAction: T.() -> Unit = {}
) {
    translationY = height.toFloat()
    animate().translationY(0f).setInterpolator(FastOutSlowInInterpolator()).setDuration(duration)
        .withEndAction { endAction() }
        .start()
}

fun <T : View> T.elevate(
    duration: Long,
    elevation: Float,
    endAction: T.() -> Unit = {}
) {
    // Resets translationZ to 0 so the lift always covers the full elevation.
    translationZ = 0f
    animate().translationZ(elevation).setInterpolator(FastOutSlowInInterpolator()).setDuration(duration)
        .withEndAction { endAction() }.start()
}

fun View.scaleIn(
    duration: Long = 200L,
    endAction: (View) -> Unit = {}
) {
    // Starts at half size and transparent, then grows to full size and opacity. endAction receives
    // the view.
    scaleX = 0.5f
    scaleY = 0.5f
    alpha = 0f
    animate().apply {
        alpha(1f)
        scaleX(1f)
        scaleY(1f)
    }.setDuration(duration).setInterpolator(FastOutSlowInInterpolator())
        .withEndAction { }
        .withEndAction { endAction(this) }
        .start()
}

fun View.scaleOut(
    duration: Long = 200L,
    endAction: (View) -> Unit = {}
) {
    // Shrinks to half size and fades out from the current state, with no reset first.
    animate().apply {
        alpha(0f)
        scaleX(0.5f)
        scaleY(0.5f)
    }.setInterpolator(FastOutLinearInInterpolator()).setDuration(duration)
        .withEndAction { endAction(this) }
        .start()
}

fun View.shrinkOut(
    duration: Long = 150L,
    onEnd: (() -> Unit)? = null
) {
    // Pivots on the centre by integer division: width 101 gives pivot 50.
    pivotX = (width / 2).toFloat()
    pivotY = (height / 2).toFloat()
    animate().apply {
        scaleX(0.5f)
        scaleY(0.5f)
    }.setDuration(duration).setInterpolator(FastOutLinearInInterpolator())
        .withEndAction { onEnd?.invoke() }
        .start()
}

/**
 * Two 150 ms phases: scale up to scale, then back to 1. onEnd runs only after the second phase.
 */
fun View.enlargeAndBack(scale: Float = 1.1f, onEnd: (() -> Unit)? = null) {
    pivotX = (width / 2).toFloat()
    pivotY = (height / 2).toFloat()
    animate().apply {
        scaleX(scale)
        scaleY(scale)
    }.setDuration(150L).setInterpolator(FastOutLinearInInterpolator())
        .withEndAction {
            // scale back to the original size
            animate().scaleX(1f).scaleY(1f).setDuration(150L)
                .setInterpolator(FastOutSlowInInterpolator())
                .withEndAction { onEnd?.invoke() }
                .start()
        }
        .start()
}

/**
 * Starts at half size around the centre and grows to full size.
 */
fun View.enlargeIn(duration: Long = 150L) {
    pivotX = (width / 2).toFloat()
    pivotY = (height / 2).toFloat()
    scaleX = 0.5f
    scaleY = 0.5f
    animate().apply {
        scaleX(1f)
        scaleY(1f)
    }.setDuration(duration).setInterpolator(FastOutSlowInInterpolator()).start()
}

// Snackbar

fun Snackbar.color(
    @ColorRes textColor: Int
) = apply {
    // Looks up the Material snackbar_text TextView inside the Snackbar and colours its text. The
    // Snackbar is returned for chaining.
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setTextColor(
        view.context.getColorCompat(textColor)
    )
}

fun Snackbar.defaultColor() = color(R.color.white)

fun Snackbar.error() = color(R.color.red)

// Transition

fun TextView.incrementTo(fmt: NumberFormat, count: Int, duration: Long) {
    // Clears any running view animation. It then parses the start value like
    // createIncrementAnimation: commas are removed, and null gives 0.
    clearAnimation()
    val c = text.toString().presence()?.replace(",", "")?.toInt() ?: 0
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // Blends linearly by interpolated time. Example: 100 to 200 at t = 0.5 shows 150,
            // truncated by toInt.
            text =
                fmt.format((c + (count - c) * interpolatedTime).toInt())
        }
    }.apply { this.duration = duration }
    // The listener's callback writes the exact formatted target.
    animation.setAnimationListener(
        SimpleAnimationListener { text = fmt.format(count) }
    )
    startAnimation(animation)
}

fun View.transition(from: Int?, @ColorRes to: Int) {
    // With a from resource, a TransitionDrawable cross-fades from it to the target over 300 ms.
    // Without one, the target drawable is set directly.
    this.background = if (from != null) {
        listOf(from, to).map {
            context.getDrawableCompat(
                it
            )
        }.toTypedArray().let {
            TransitionDrawable(it).apply { startTransition(300) }
        }
    } else {
        context.getDrawableCompat(to)
    }
}

fun TextView.onActionItemClicked(
    onItemClicked: (ActionMode, MenuItem) -> Boolean
) {
    // Routes selection action-mode item clicks to the lambda through SimpleActionCallback.
    customSelectionActionModeCallback = SimpleActionCallback(onItemClicked)
}

fun TextView.incrementToWithRotation(fmt: NumberFormat, count: Int, duration: Long, prefix: String = "") {
    clearAnimation()
    // Strips commas and then the prefix before parsing. If the value already equals count, the
    // text is rewritten and nothing animates.
    val c = text.toString().presence()?.replace(",", "")?.replace(prefix, "")?.toInt() ?: 0
    if (c == count) {
        text = prefix + fmt.format(count)
        return
    }

    val digitsCount = count.toString().length
    val animation = object : Animation() {
        var frame = 0

        @SuppressLint("SetTextI18n")
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // The target's low digits are revealed from the right as time passes. The next digit
            // place cycles 1–9 per frame. Example: 4521 at t = 0.3 reveals one digit, so 1 + 10 ×
            // 1 = 11 on frame 0 and 21 on frame 1. At t = 1 it shows 4521.
            val nextDigitsCount = (interpolatedTime * digitsCount).toInt()
            val nextCount = if (interpolatedTime == 1f) {
                count
            } else {
                count.rem(10.0.pow(nextDigitsCount)) + (10.0.pow(nextDigitsCount) * (frame % 9 + 1))
            }
            text = prefix + fmt.format(nextCount.toInt())
            frame++
        }
    }.apply { this.duration = duration }

    animation.setAnimationListener(
        SimpleAnimationListener { text = prefix + fmt.format(count) }
    )
    startAnimation(animation)
}

/**
 * A null URL clears the background and reports false. There is no URL tag check, so every call
 * starts a new request.
 */
fun ImageView.loadWithListener(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    scaleType: ScaleType = ScaleType.CenterCrop,
    radius: Int = 0,
    onLoaded: ((Boolean) -> Unit)? = null
) {
    if (url == null) {
        setBackgroundResource(0)
        onLoaded?.invoke(false)
        return
    }

    // Picks the scale transform, with CenterCrop as the fallback, and adds RoundedCorners only
    // when radius > 0.
    when (scaleType) {
        ScaleType.FitCenter -> FitCenter()
        ScaleType.CenterInside -> CenterInside()
        else -> CenterCrop()
    }.let { if (radius > 0) MultiTransformation(it, RoundedCorners(radius)) else MultiTransformation(it) }.let {
        GlideApp.with(context.applicationContext).load(url)
            .apply(RequestOptions().transform(it))
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholder)
            .skipMemoryCache(true)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true tells Glide the failure is handled, so the target's own
                    // failure handling does not run.
                    return true.also { onLoaded?.invoke(false) }
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide still put the image into the view after
                    // onLoaded(true).
                    return false.also { onLoaded?.invoke(true) }
                }
            })
            .into(this)
    }
}

/**
 * Only asks the input method to show the keyboard for this field; it does not request focus.
 */
fun EditText.focus() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Hides the keyboard for this view's window but leaves focus where it is.
 */
fun EditText.unfocus() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Does nothing when the parent is missing or is not a ViewGroup.
 */
fun View.delete() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * The index range is fixed from childCount when the call starts.
 */
fun ViewGroup.each(
    func: (View) -> Unit
) = (0 until childCount).forEach {
    val child = getChildAt(it)
    func(child)
}
