/*
 * Builds Scarlet WebSocket clients over OkHttp and keeps one per URL for the whole process. Each
 * client gets fixed connect, read and write timeouts, a Moshi message adapter, and a stream
 * adapter that exposes Scarlet streams as RxJava 3 Observables. CrashContextInterceptor records
 * each outgoing request in the crash context.
 */
package de.weldalio.apps.android.weldalio.data

import com.squareup.moshi.Moshi
import com.tinder.scarlet.utils.getRawType
import de.weldalio.apps.android.weldalio.util.CrashReporter
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import io.reactivex.rxjava3.core.Observable
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.Stream
import com.tinder.scarlet.StreamAdapter
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

class ScarletProvider {

    companion object {

        /**
         * The cache lives in the companion, so all callers share it and entries are never removed.
         */
        private val urlScarletMap = mutableMapOf<String, Scarlet>()

        private fun createScarlet(url: String, moshi: Moshi): Scarlet {
            val client = OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build()

            return Scarlet.Builder()
                .webSocketFactory(client.newWebSocketFactory(url))
                .addMessageAdapterFactory(MoshiMessageAdapter.Factory(moshi))
                .addStreamAdapterFactory(RxJava3StreamAdapterFactory())
                .build()
        }

        fun getScarlet(url: String, moshi: Moshi): Scarlet {
            // One Scarlet instance is kept per URL.
            return urlScarletMap[url] ?: run {
                val scarlet = createScarlet(url, moshi)
                urlScarletMap[url] = scarlet
                scarlet
            }
        }

    }

    class RxJava3StreamAdapterFactory : StreamAdapter.Factory {
        override fun create(type: Type): StreamAdapter<Any, Observable<Any>> {
            // Only service methods returning Observable are accepted; any other raw type throws
            // IllegalArgumentException.
            if (type.getRawType() != Observable::class.java) {
                throw IllegalArgumentException("$type is not supported by this StreamAdapterFactory")
            }
            return ObservableStreamAdapter()
        }

        class ObservableStreamAdapter<T : Any> : StreamAdapter<T, Observable<T>> {
            override fun adapt(stream: Stream<T>): Observable<T> {
                // This works because a Scarlet Stream is a Reactive Streams Publisher.
                return Observable
                    .fromPublisher(stream)
            }
        }
    }

    class CrashContextInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // The request is recorded before proceeding, so a crash during the call still has it
            // as LAST_REQUEST.
            CrashReporter.set("LAST_REQUEST", request.toString())
            return chain.proceed(request)
        }
    }

}
