/*
 * Extension helpers for Android views, intents, locales, RxJava streams, Glide image loading, JSON
 * and lists. Several build on each other: intentFor fills extras through fillIntentArguments,
 * setImage falls back to load, show goes through the visible property, and setText combines
 * getMandatory with replaceLinksWithMenuActions to make HTML links clickable. The RxJava helpers
 * share one pattern: emit only while the subscriber is not disposed, and subscribe on the io
 * scheduler while delivering results on the main thread. The functions keep no shared state, and
 * most of them work on the receiver in place.
 */
package de.weldalio.apps.android.weldalio

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.squareup.moshi.Moshi

import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.profile.viewModels.ImageHolder
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormButtonState
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.util.EditTextValidator

import java.io.IOException
import java.io.Serializable
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * appendQueryParameter adds entries and does not replace them, so a URI that already carries one
 * of these keys ends up with it twice.
 */
fun Uri.addDefaultQueryParameters(countryCode: String): Uri = this.buildUpon()
    .appendQueryParameter(
        "country",
        countryCode
    )
    .appendQueryParameter("stripped", "1")
    .appendQueryParameter("disableCountrySwitcher", "1")
    .appendQueryParameter("disableOptIn", "1")
    .build()

/**
 * Returns true once the chooser has been started, and false when no activity can handle the
 * chooser; that failure is reported through CrashReporter. Passing null to createChooser leaves
 * the chooser without a title.
 */
fun Context.share(text: String, subject: String = ""): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, null))
        true
    } catch (e: ActivityNotFoundException) {
        CrashReporter.logException(e)
        false
    }
}

/**
 * Returns false without sharing when the fragment is not attached to an activity.
 */
fun Fragment.share(text: String, subject: String = ""): Boolean {
    activity?.let {
        return it.share(text, subject)
    }

    return false
}

/**
 * Starts the intent only if at least one activity matches it, which avoids
 * ActivityNotFoundException; when nothing matches, the call silently does nothing.
 */
@Suppress("DEPRECATION")
fun Context.startActivityIfResolvable(intent: Intent) {
    val packageManager: PackageManager = packageManager

    // API 33 replaced the int-flags overload of queryIntentActivities with ResolveInfoFlags; both
    // branches pass no flags.
    val capabilities: MutableList<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.queryIntentActivities(
            intent,
            PackageManager.ResolveInfoFlags.of(0)
        )
    } else {
        packageManager.queryIntentActivities(intent, 0)
    }

    if (capabilities.size > 0) {
        startActivity(intent)
    }
}

/**
 * Does the same as the Context version, but uses the fragment's context to query, starts through
 * the fragment, and does nothing while the fragment is detached.
 */
fun Fragment.startActivityIfResolvable(intent: Intent) {
    val context: Context? = this.context

    context?.let { c ->
        val packageManager: PackageManager = c.packageManager

        packageManager?.let {
            val capabilities: MutableList<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.queryIntentActivities(
                    intent,
                    PackageManager.ResolveInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                it.queryIntentActivities(intent, 0)
            }

            if (capabilities.size > 0) {
                startActivity(intent)
            }
        }
    }
}

/**
 * Takes the first locale of the configuration's list; the !! throws if that list is empty.
 */
val Configuration.locale: Locale
    get() = ConfigurationCompat.getLocales(this)[0]!!

/**
 * Builds a BCP-47 style tag such as "en-US", or just "en" when the country is empty, and returns
 * "" when the language is empty. Java can report the legacy codes iw, in and ji, so they are
 * mapped to he, id and yi; for example, language "iw" with country "IL" gives "he-IL". Locale.US
 * keeps the formatting itself independent of the device locale.
 */
inline val Locale.localeIdentifier: String
    get() {
        var language: String? = language
        val country: String? = country

        return if (TextUtils.isEmpty(language)) {
            ""
        } else {
            if (language == "iw") {
                language = "he"
            }

            if (language == "in") {
                language = "id"
            }

            if (language == "ji") {
                language = "yi"
            }

            if (!TextUtils.isEmpty(country)) {
                language = String.format(Locale.US, "%s-%s", language, country)
            }

            language!!
        }
    }

/**
 * Also true for extras stored with a null value, because fillIntentArguments still writes the key.
 */
fun Intent.delivers(key: String): Boolean {
    return this.hasExtra(key)
}

// adds an asterix
fun String.getMandatory(): String = "$this*"

/**
 * Reading the property is true only for VISIBLE. Setting it to false makes the view INVISIBLE,
 * which keeps its layout space, unlike hide and isVisible(false), which use GONE.
 */
inline var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(newValue) {
        visibility = if (newValue) View.VISIBLE else View.INVISIBLE
    }

fun View.hide() {
    visibility = View.GONE
}

/**
 * Always shows exactly two fraction digits, using the default locale's separators; for example,
 * 1234.5 becomes "1,234.50" in an English locale.
 */
fun Double.localized(): String = NumberFormat.getInstance().run {
    minimumFractionDigits = 2
    maximumFractionDigits = 2

    format(this@localized)
}

fun View.show() {
    visible = true
}

/**
 * Despite its name, this sets visibility: false gives GONE, not INVISIBLE.
 */
fun View.isVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun Throwable.isConnectionFailure(): Boolean {
    // Matches an IOException, or a RuntimeException whose direct cause is an IOException; wrapping
    // is checked only one level deep.
    return this is IOException || this is RuntimeException && this.cause is IOException
}

// RxJava Util
fun <T : Any> io.reactivex.rxjava3.core.ObservableEmitter<T>.safeOnError(throwable: Throwable) {
    // After disposal, RxJava would hand onError to the global RxJavaPlugins error handler, so the
    // error is dropped here instead.
    if (!isDisposed) {
        this.onError(throwable)
    }
}

fun <T : Any> io.reactivex.rxjava3.core.ObservableEmitter<T>.safeOnNext(value: T) {
    if (!isDisposed) {
        this.onNext(value)
    }
}

fun <T : Any> io.reactivex.rxjava3.core.ObservableEmitter<T>.safeOnComplete() {
    if (!isDisposed) {
        this.onComplete()
    }
}

/**
 * The upstream work runs on the io scheduler and results arrive on the Android main thread; the
 * Single and Completable versions below behave the same way.
 */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.standardSubscription(): io.reactivex.rxjava3.core.Observable<T> {
    return this.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
}

fun <T : Any> io.reactivex.rxjava3.core.Single<T>.standardSubscription(): io.reactivex.rxjava3.core.Single<T> {
    return this.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
}

fun io.reactivex.rxjava3.core.Completable.standardSubscription(): io.reactivex.rxjava3.core.Completable {
    return this.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
}

fun <T : Any> io.reactivex.rxjava3.core.SingleEmitter<T>.safeOnSuccess(value: T) {
    if (!isDisposed) {
        this.onSuccess(value)
    }
}

fun <T : Any> io.reactivex.rxjava3.core.SingleEmitter<T>.safeOnError(throwable: Throwable) {
    if (!isDisposed) {
        this.onError(throwable)
    }
}

fun io.reactivex.rxjava3.core.CompletableEmitter.safeOnError(throwable: Throwable) {
    if (!isDisposed) {
        this.onError(throwable)
    }
}

fun io.reactivex.rxjava3.core.CompletableEmitter.safeOnComplete() {
    if (!isDisposed) {
        this.onComplete()
    }
}

/**
 * Extras are added only when pairs are given; each one goes through fillIntentArguments.
 */
inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    Intent(this, T::class.java).apply {
        if (params.isNotEmpty()) fillIntentArguments(params)
    }

/**
 * requireActivity throws if the fragment is not attached.
 */
inline fun <reified T : Any> Fragment.intentFor(vararg params: Pair<String, Any?>): Intent =
    Intent(requireActivity(), T::class.java).apply {
        if (params.isNotEmpty()) fillIntentArguments(params)
    }

/**
 * The branch order decides which putExtra overload is used. String is matched before CharSequence.
 * A value that is both Serializable and Parcelable is stored as Serializable, because that check
 * comes first. Unsupported types throw IllegalArgumentException. A null value is stored as a null
 * Serializable, so the key still exists.
 */
fun Intent.fillIntentArguments(params: Array<out Pair<String, Any?>>) {
    params.forEach {
        when (val value = it.second) {
            null -> putExtra(it.first, null as Serializable?)
            is Int -> putExtra(it.first, value)
            is Long -> putExtra(it.first, value)
            is String -> putExtra(it.first, value)
            is CharSequence -> putExtra(it.first, value)
            is Float -> putExtra(it.first, value)
            is Double -> putExtra(it.first, value)
            is Char -> putExtra(it.first, value)
            is Short -> putExtra(it.first, value)
            is Boolean -> putExtra(it.first, value)
            is Array<*> -> when {
                // Object arrays need an element-type check because putExtra has separate overloads
                // for CharSequence, String and Parcelable arrays; any other element type is
                // rejected.
                value.isArrayOf<CharSequence>() -> putExtra(it.first, value)
                value.isArrayOf<String>() -> putExtra(it.first, value)
                value.isArrayOf<Parcelable>() -> putExtra(it.first, value)
                else -> throw IllegalArgumentException("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
            }
            is IntArray -> putExtra(it.first, value)
            is LongArray -> putExtra(it.first, value)
            is FloatArray -> putExtra(it.first, value)
            is DoubleArray -> putExtra(it.first, value)
            is CharArray -> putExtra(it.first, value)
            is ShortArray -> putExtra(it.first, value)
            is BooleanArray -> putExtra(it.first, value)
            is Serializable -> putExtra(it.first, value)
            is Bundle -> putExtra(it.first, value)
            is Parcelable -> putExtra(it.first, value)
            else -> throw IllegalArgumentException("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
        }
    }
}

/**
 * Passes each element exactly as JSONArray.get returns it, so JSON null arrives as JSONObject.NULL
 * and not as Kotlin null.
 */
fun JSONArray.forEach(function: (Any) -> Unit) {
    for (i in 0 until length()) {
        function(this.get(i))
    }
}

/**
 * Ignores the receiver and returns a new process-wide unique ID from View.generateViewId.
 */
fun View.generateId(): Int = View.generateViewId()

fun Context.layoutInflater(): LayoutInflater {
    return getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
}

/**
 * Works only if the activity has a focused view, since that view's window token is what the input
 * method hides against.
 */
fun Fragment.hideKeyboard() {
    activity?.currentFocus?.let { focusedView ->
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }
}

/**
 * Each call attaches another EditTextValidator as a text watcher, so calling it twice on one field
 * validates twice. The constructor takes layout before matchingText, and minLength before type,
 * which differs from this function's own parameter order.
 */
fun EditText.validate(
    matchingText: EditText? = null,
    layout: TextInputLayout? = null,
    type: EditTextValidator.Type = EditTextValidator.Type.DEFAULT,
    minLength: Int = -1,
    validText: (String) -> Unit = {},
    invalidText: () -> Unit = {},
    customValidation: (String) -> Boolean = { true }
) {
    val watcher = EditTextValidator(
        this,
        layout,
        matchingText,
        minLength,
        type,
        validText,
        invalidText,
        customValidation
    )

    addTextChangedListener(watcher)
}

/**
 * Appends " *" with a space, unlike getMandatory. A hint that already contains '*' is left alone,
 * so repeated calls add the mark only once, and a null hint is skipped.
 */
fun TextInputLayout.markMandatory() {
    val hint: CharSequence = this.hint ?: return
    if (hint.contains('*')) return

    this.hint = "$hint *"
}

fun isPermissionGranted(permission: String, context: Context): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * If the fragment is not at least RESUMED, the block is dropped, not postponed.
 */
fun Fragment.requireResumedState(run: () -> Unit) {
    val lifecycleOwner = this
    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        run.invoke()
    }
}

fun ImageView.clear(ctx: Context = context) {
    Glide.with(ctx).clear(this)
}

/**
 * Clears any earlier Glide request on this view first, then builds options. The scale mode is
 * chosen by a fixed ScaleType list, and any other value leaves Glide's default. Any
 * IllegalArgumentException thrown while setting up the load is reported as onFinish(false).
 */
fun ImageView.load(
    ctx: Context = context,
    url: String,
    placeholderId: Int? = null,
    transformation: BitmapTransformation? = null,
    withCrossFade: Boolean = false,
    imageWidth: Int? = null,
    imageHeight: Int? = null,
    scaleType: ScaleType? = null,
    onFinish: ((Boolean) -> Unit)? = null
) {
    try {
        Glide.with(ctx).clear(this)
        var options = RequestOptions()

        val builder = Glide.with(ctx).load(url)

        transformation?.let {
            options = options.transform(it)
        }

        if (scaleType == ScaleType.CENTER_INSIDE) {
            options = options.centerInside()
        } else if (scaleType == ScaleType.CENTER_CROP) {
            options = options.centerCrop()
        } else if (scaleType == ScaleType.FIT_CENTER) {
            options = options.fitCenter()
        }

        if (placeholderId != null) {
            options = options.placeholder(placeholderId)
        }

        val screenWidth = this.width

        // Sizes the load only once the view has a measured width and both image dimensions are
        // positive. For example, width 1080 with a 800x600 image gives ratio 0.75 and a size of
        // 1080x810.
        if (screenWidth > 1 && imageWidth != null && imageWidth > 0 && imageHeight != null && imageHeight > 0) {
            val heightRatio = imageHeight.toFloat() / imageWidth.toFloat()
            options = options.override(screenWidth, (screenWidth * heightRatio).toInt())
        }

        var request = builder.apply(options)

        if (withCrossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade())
        }

        if (onFinish != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false from both callbacks lets Glide go on to put the error
                    // placeholder or the loaded drawable into the view; the callback only reports
                    // the result.
                    onFinish.invoke(false)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onFinish.invoke(true)
                    return false
                }
            })
        }

        request.into(this)
    } catch (e: IllegalArgumentException) {
        onFinish?.invoke(false)
    }
}

typealias ScaleType = ImageView.ScaleType

/**
 * Sets the view's size to keep the image's aspect ratio and returns the view for chaining. For
 * example, width 1080 with a 400x300 image gives height 810. Without a measured width,
 * ConstraintLayout params get the ratio "400:300" with height 0, meaning the height comes from the
 * constraints. Other layouts, or missing or zero dimensions, fall back to adjustViewBounds.
 */
fun ImageView.calculateImageSize(imageWidth: Int?, imageHeight: Int?): ImageView {
    val screenWidth = width

    return if (imageWidth != null && imageWidth > 0 && imageHeight != null && imageHeight > 0) {
        if (screenWidth > 1) {
            val heightRatio = imageHeight.toFloat() / imageWidth.toFloat()

            layoutParams.height = (screenWidth * heightRatio).toInt()
            layoutParams.width = screenWidth
        } else if (layoutParams is ConstraintLayout.LayoutParams) {
            // When the image view uses constraint layout params, we must use the ratio to calculate
            // the height without the width
            with(layoutParams as ConstraintLayout.LayoutParams) {
                height = 0
                dimensionRatio = "$imageWidth:$imageHeight"
            }
        } else {
            adjustViewBounds = true
        }

        this
    } else {
        adjustViewBounds = true

        this
    }
}

/**
 * A resource ID wins over a URL. The URL is loaded with load's defaults, and a holder with neither
 * leaves the current image unchanged.
 */
fun ImageView.setImage(holder: ImageHolder) {
    holder.resourceId?.let {
        this.setImageResource(it)
        return
    }

    holder.url?.let {
        this.load(url = it)
    }
}

fun Any.toJSONString(moshi: Moshi): String {
    // The adapter for Any picks the serializer from the value's runtime class, so the receiver can
    // be any type Moshi can encode.
    val adapter = moshi.adapter(Any::class.java)
    return adapter.toJson(this)
}

fun Location.toLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}

/**
 * Returns the great-circle distance in meters.
 */
fun LatLng.distanceTo(otherLocation: LatLng): Double {
    return com.google.maps.android.SphericalUtil.computeDistanceBetween(this, otherLocation)
}

/**
 * Works on a copy, so the receiver is left unchanged. Each URLSpan is swapped for a ClickableSpan
 * with the same start, end and flags, and a click starts the intent IntentFactory builds from the
 * span's URL.
 */
fun Spanned.replaceLinksWithMenuActions(context: Context): SpannableStringBuilder {
    val textWithTypefaceSpanSpannableBuilder = SpannableStringBuilder(this)
    val spans: Array<URLSpan> =
        textWithTypefaceSpanSpannableBuilder.getSpans(0, length, URLSpan::class.java)

    spans.forEach { urlSpan ->
        val start = textWithTypefaceSpanSpannableBuilder.getSpanStart(urlSpan)
        val end = textWithTypefaceSpanSpannableBuilder.getSpanEnd(urlSpan)
        val flags = textWithTypefaceSpanSpannableBuilder.getSpanFlags(urlSpan)

        textWithTypefaceSpanSpannableBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = IntentFactory(context).createWebIntent(urlSpan.url)
                // The intent is built with the captured context but started from the clicked
                // widget's context.
                widget.context.startActivity(intent)
            }
        }, start, end, flags)

        textWithTypefaceSpanSpannableBuilder.removeSpan(urlSpan)
    }

    return textWithTypefaceSpanSpannableBuilder
}

fun MaterialButton.setBackgroundColorForState(state: FormButtonState) {
    val color: Int = when (state) {
        // Evaluated gets the primary button color and Normal gets the inactive color.
        FormButtonState.Evaluated -> R.color.primaryButtonBackgroundColor
        FormButtonState.Normal -> R.color.inactiveButtonBackgroundColor
    }

    this.setBackgroundColor(ResourcesCompat.getColor(resources, color, null))
}

/**
 * A null holder clears the text. When markMandatory is set, the "*" is added before HTML parsing,
 * so it also appears in linked text.
 */
fun TextView.setText(holder: StringHolder?, markMandatory: Boolean = false) {
    if (holder == null) {
        this.text = null
        return
    }

    val rawText = holder.toString(context)
    val text = if (markMandatory) rawText?.getMandatory() else rawText

    if (holder.hasLink && text != null) {
        val spanned =
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val strippedText = spanned.replaceLinksWithMenuActions(context)

        // LinkMovementMethod is needed so taps reach the ClickableSpans; the else branch resets it
        // to null so a reused view does not keep link handling for plain text.
        movementMethod = LinkMovementMethod()
        this.text = strippedText
    } else {
        movementMethod = null
        this.text = text
    }
}

/**
 * org.json usually parses numbers as Integer, Long or Double, so the Float branch rarely matches.
 * Long, Double and Boolean are Serializable, so they are stored through putSerializable. Nested
 * objects, arrays and JSONObject.NULL are not Serializable, so they are stored as their toString
 * form, for example "null".
 */
fun JSONObject.toBundle(): Bundle {
    val bundle = Bundle()

    this.keys().forEach { k ->
        val v = this[k]

        when (v) {
            is Float -> bundle.putFloat(k, v)
            is Int -> bundle.putInt(k, v)
            is String -> bundle.putString(k, v)
            is Serializable -> bundle.putSerializable(k, v)
            else -> bundle.putString(k, v.toString())
        }
    }

    return bundle
}

fun Date.toCalendar(): Calendar {
    // The calendar uses the default time zone and locale.
    val cal: Calendar = Calendar.getInstance()
    cal.setTime(this)
    return cal
}

/**
 * Smooth-scrolls to item 0 with SNAP_TO_START, and does nothing when the list is empty. The
 * listener is added before the scroll starts so that it sees every state change. It retries
 * smoothScrollToPosition(0) while item 0 is missing or its top is cut off, and removes itself once
 * item 0 is fully at the top.
 */
fun RecyclerView.scrollToTop() {
    layoutManager?.itemCount?.let {
        if (it > 0) {
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val holder = findViewHolderForAdapterPosition(0)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            if (holder == null) {
                                smoothScrollToPosition(0)
                                return
                            }

                            val visibleRect = Rect(0, 0, holder.itemView.width, holder.itemView.height)

                            val globalOffset = Point()

                            if (getChildVisibleRect(holder.itemView, visibleRect, globalOffset)) {
                                // getChildVisibleRect clips the rect and moves it to global
                                // coordinates, while globalOffset holds the item's unclipped
                                // origin; if the visible top is below that origin, the item's top
                                // is hidden.
                                if (visibleRect.top > globalOffset.y) {
                                    smoothScrollToPosition(0)
                                    return
                                }
                            }

                            removeOnScrollListener(this)
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            // While the list is still settling, the retry is skipped if item 0 is
                            // at least partly visible.
                            if (holder != null &&
                                layoutManager?.isViewPartiallyVisible(
                                    holder.itemView,
                                    false,
                                    true
                                ) != false
                            ) {
                                return
                            }

                            smoothScrollToPosition(0)
                        }
                    }
                }
            })

            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            smoothScroller.targetPosition = 0
            layoutManager?.startSmoothScroll(smoothScroller)
        }
    }
}

fun Int.dpToPixel(context: Context): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel; for example, 16 dp at density
    // 2.625 gives 42.5, which becomes 42.
    return (this * context.resources.displayMetrics.density + 0.5f).toInt()
}
