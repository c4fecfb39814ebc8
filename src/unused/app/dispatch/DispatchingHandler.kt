/*
 * Implements several interfaces in one class, and the constructor's kind value chooses what each
 * method does. Each method switches on kind, and any kind a method does not name falls to its else
 * branch, so one kind can mean different work in different methods. Some branches load
 * androidx.media3 classes by name through reflection, so those classes only need to be present at
 * run time. The companion's decodeBitmap wraps decoding errors in m2.d_2.
 */
package app.dispatch

import Z1.G_2
import Z1.c0_2
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import c2.f_2
import c2.k
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import f6.O0_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService
import p2.C_2
import w.w_2

/**
 * Shared implementation of several callback interfaces; [kind] selects the variant.
 * Library kinds only: the app's status-bar insets listener (kind 17) is in
 * src/main/java/app/dispatch/StatusBarInsetsListener.kt.
 */
class DispatchingHandler(val kind: Int) :
    k,
    J5.h,
    Y3.d_2,
    f5.c_2,
    W5.f_2,
    J5.d_2,
    f_2,
    w_2 {
        /**
         * The argument is cast to Event for every kind, so a non-Event argument throws
         * ClassCastException; every branch only reads its class.
         */
        override fun a(o: Any?) {
            val event = o as Event
            when (kind) {
                0 -> event.javaClass
                1 -> event.javaClass
                2 -> event.javaClass
                3 -> event.javaClass
                4 -> event.javaClass
                5 -> event.javaClass
                6 -> event.javaClass
                7 -> event.javaClass
                8 -> event.javaClass
                else -> event.javaClass
            }
        }

        override fun h(it: f5.p_2) {
        }

        /**
         * Kind 19 reads field b of a C_2. Every other kind treats the argument as an
         * ExecutorService and shuts it down, so any other argument type throws ClassCastException.
         */
        override fun accept(o: Any?) {
            when (kind) {
                19 -> (o as C_2).b.javaClass
                else -> (o as ExecutorService).shutdown()
            }
        }

        /**
         * Kind 11 encodes the result of g6.a_2.a.z as UTF-8 bytes, kind 18 yields a w2.k's simple
         * class name, and kind 20 and the else branch read fields b and c of a T2.a_2.
         */
        override fun apply(o: Any?): Any? =
            when (kind) {
                11 ->
                    g6
                        .a_2
                        .a
                        .z(o as O0_2)
                        .toByteArray(
                            Charset.forName("UTF-8"),
                        )
                18 -> (o as w2.k).javaClass.simpleName
                20 -> (o as T2.a_2).b
                else -> (o as T2.a_2).c
            }

        /**
         * Returns its input unchanged for every kind; for example, 0.5f gives 0.5f.
         */
        override fun b(value: Float): Float = value

        /**
         * Kinds 14, 15 and 16 call TransportRegistrar.c, b and a in that order; any other kind
         * goes to FirebaseInstallationsRegistrar.a.
         */
        override fun d(container: N4.f_2): Any? =
            when (kind) {
                14 -> TransportRegistrar.c(container)
                15 -> TransportRegistrar.b(container)
                16 -> TransportRegistrar.a(container)
                else -> FirebaseInstallationsRegistrar.a(container)
            }

        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class,
        )
        /**
         * Kind 27 returns the FLAC extractor's Int-taking constructor, or null when the library is
         * unavailable. Any other kind returns the MIDI extractor's no-argument constructor. A
         * missing class or method propagates as one of the declared reflection exceptions.
         */
        fun findExtractorConstructor(): Constructor<*>? =
            when (kind) {
                // invoke(null) calls the static method, and comparing against Boolean.TRUE treats
                // a null result as unavailable.
                27 ->
                    if (java.lang.Boolean.TRUE ==
                        Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                            .getMethod("isAvailable")
                            .invoke(null)
                    ) {
                        Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(
                            w2.k::class.java,
                        ).getConstructor(Int::class.java)
                    } else {
                        null
                    }
                else ->
                    Class.forName(
                        "androidx.media3.decoder.midi.MidiExtractor",
                    ).asSubclass(w2.k::class.java).getConstructor()
            }

        override fun get(): Any? =
            when (kind) {
                // 12 bytes encode to exactly 16 characters with no padding, since every 3 bytes
                // become 4.
                10 ->
                    // 12 random bytes, URL-safe Base64 without line wrapping
                    ByteArray(12)
                        .apply { RandomHolder.random.nextBytes(this) }
                        .let { Base64.encodeToString(it, 10) }
                else ->
                    try {
                        // The builder is found by name, built reflectively and cast to c0_2. Any
                        // failure, including a missing class or a failed cast, surfaces as
                        // IllegalStateException.
                        val builderClass =
                            Class.forName(
                                "androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder",
                            )
                        val builder = builderClass.getConstructor().newInstance()
                        builderClass.getMethod("build").invoke(builder) as c0_2
                    } catch (e: Exception) {
                        throw IllegalStateException(e)
                    }
            }

        companion object {
            @JvmStatic
            @Throws(m2.d_2::class)
            fun decodeBitmap(
                bs: ByteArray,
                i: Int,
            ): Bitmap? =
                try {
                    // On G_2 the message includes both sizes; for example, a 2048-byte array with
                    // i = 1024 reports data.length = 2048, input length = 1024. An IOException is
                    // passed to the single-argument m2.d_2 constructor.
                    a.a_2.s(bs, i)
                } catch (g: G_2) {
                    throw m2.d_2(
                        "Could not decode image data with BitmapFactory. (data.length = ${bs.size}, input length = $i)",
                        g,
                    )
                } catch (e: IOException) {
                    throw m2.d_2(e)
                }
        }
    }
