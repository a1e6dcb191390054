/*
 * Declares a JSON qualifier annotation and a factory for it. For any property carrying the
 * annotation, the factory fetches the next matching adapter and makes it write explicit nulls
 * instead of omitting the property.
 */
package de.weldalio.apps.android.weldalio.data.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonAdapter.Factory
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

/**
 * Used to tell Moshi to serialise nulls as part of JSON objects
 */

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SerializeNulls {
    companion object {
        // Singleton JSON adapter factory instance
        val JSON_ADAPTER_FACTORY: Factory = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // nextAnnotations is null when SerializeNulls is absent. The factory then returns
                // null and Moshi moves on to later factories.
                val nextAnnotations = Types.nextAnnotations(annotations, SerializeNulls::class.java)
                return if (nextAnnotations == null) {
                    null
                } else moshi.nextAdapter<Any>(this, type, nextAnnotations).serializeNulls()
            }
        }
    }
}
