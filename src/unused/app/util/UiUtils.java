/*
 * Independent static helpers for the platform, number conversion, a pair of text composables and
 * MP4 parsing, with abstract view hooks at the end for a subclass to supply. The helpers share no
 * state: each works only on its arguments and on the library objects it reaches through them. The
 * one call between them is TextWithDefaults, which widens its changed mask and then calls Text.
 * parseEncryptedTracks is the only method that reads MP4 boxes; it builds a box-parser factory,
 * parses a header container and then collects per-sample auxiliary data for each encrypted track.
 */
package app.util;

import A5.u_2;

import G3.D_2;

import I0.G_2;

import K.A0;
import K.D1_2;
import K.H0_2;
import K.L1_2;
import K.a2_2;
import K.b2_2;

import K5.x_2;

import N.U_2;
import N.Y_2;
import N.l0_2;
import N.r0_2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.text.modifiers.TextStringSimpleElement;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.billing.ThemedContent;
import app.convert.ConvertViewFactory;
import app.edit.handlers.IndexedComposableLambda;
import app.edit.handlers.IndexedRestartLambda;
import app.main.ui.AppScaffoldContent;
import app.main.ui.ComposableLambdas;
import app.main.ui.ContentPanel;
import app.main.ui.MainScaffoldBody;
import app.main.ui.MainScreenContent2;
import app.main.ui.MoreMenuContent;
import app.main.ui.ToggleStateAction;

import com.coremedia.iso.boxes.ChunkOffsetBox;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.SchemeTypeBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.fragment.MovieExtendsBox;
import com.coremedia.iso.boxes.fragment.MovieFragmentBox;
import com.coremedia.iso.boxes.fragment.TrackFragmentBox;
import com.coremedia.iso.boxes.fragment.TrackRunBox;
import com.google.android.gms.internal.ads.N7_2;
import com.google.android.gms.internal.ads.hd;
import com.google.android.gms.internal.ads.pi;
import com.googlecode.mp4parser.boxes.AbstractTrackEncryptionBox;
import com.mp4parser.iso14496.part12.SampleAuxiliaryInformationOffsetsBox;
import com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox;
import com.mp4parser.iso23001.part7.TrackEncryptionBox;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import y0.y_2;

import z0.b0_2;

/**
 * The static helpers need no instance; the class is abstract only because of the hooks declared at
 * its end.
 */
public abstract class UiUtils {
    /**
     * Applies the system font weight adjustment, if one has been set, keeping the new weight in the range 1-1000.
     *
     * @param config configuration that contains font weight adjustment value
     * @param typeface the font to be adjusted
     * @return adjusted typeface or null
     */
    public static Typeface applyFontWeightAdjustment(Configuration config, Typeface typeface) {
        // Integer.MAX_VALUE is the platform's mark for an unset adjustment and 0 means no change,
        // so both return null. Null is also returned below API 31 or for a null typeface.
        if (Build.VERSION.SDK_INT >= 31
            && config.fontWeightAdjustment != Integer.MAX_VALUE
            && config.fontWeightAdjustment != 0
            && typeface != null) {
            // Example: weight 400 with adjustment 300 gives 700, which is passed to D_2.u along
            // with the bounds 1 and 1000; the new typeface keeps the source's italic flag.
            int newWeight = D_2.u(typeface.getWeight() + config.fontWeightAdjustment, 1, 1000);
            return Typeface.create(typeface, newWeight, typeface.isItalic());
        }

        return null;
    }

    public static final File preferencesDataStoreFile(Context context, String name) {
        C7.j_2.e(name, "name");
        // Example: name "settings" yields filesDir/datastore/settings.preferences_pb.
        String fileName = name.concat(".preferences_pb");
        C7.j_2.e(fileName, "fileName");
        // The application context's files directory is used, so the path is the same whichever
        // context is passed in.
        return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
    }

    public static TypedValue resolveThemeAttribute(ContextWrapper wrapper, int attrRes) {
        TypedValue resolved = new TypedValue();
        // With resolveRefs true a failed lookup means the theme has no value; the message names
        // the attribute's resource.
        if (!wrapper.getTheme().resolveAttribute(attrRes, resolved, true)) {
            throw new Resources.NotFoundException("'" + wrapper.getResources().getResourceName(attrRes) + "' is not set.");
        }

        // A result that is itself an attribute reference is resolved again, using its data as the
        // next attribute id, until a non-attribute value comes back.
        if (resolved.type == TypedValue.TYPE_ATTRIBUTE)
            return resolveThemeAttribute(wrapper, resolved.data);
        else
            return resolved;
    }

    /**
     * Merges the entries of allCharFont named by charsets into the target set.
     * @param target target set, may be null
     * @param charsets names of the entries to merge
     * @param allCharFont entries by name
     * @return The merged set; a new one if target is null and several names are given. Target set may be modified.
     */
    public static Z2.g_2 mergeFontSets(Z2.g_2 target, String[] charsets, Map allCharFont)
    {
        // With no target: null names give null, a single name gives the map's own entry without
        // merging, and several names start a new set. An empty array skips every branch and
        // returns the null target.
        if (target == null) {
            if (charsets == null)
                return null;

            if (charsets.length == 1)
                return (Z2.g_2) allCharFont.get(charsets[0]);

            if (charsets.length > 1) {
                target = new Z2.g_2();
                for (String ch : charsets)
                    target.a((Z2.g_2) allCharFont.get(ch));
            }
        } else {
            // With a target, each named entry is passed to target.a in array order and the same
            // target is returned. Null or empty names leave it untouched.
            if (charsets != null && charsets.length == 1)
                target.a((Z2.g_2) allCharFont.get(charsets[0]));
            else if (charsets != null && charsets.length > 1)
                for (String ch : charsets)
                    target.a((Z2.g_2) allCharFont.get(ch));
        }

        return target;
    }

    public static int toIntClamped(long l)
    {
        // Example: 3_000_000_000L returns Integer.MAX_VALUE and -3_000_000_000L returns
        // Integer.MIN_VALUE; anything in range is cast unchanged.
        return l > Integer.MAX_VALUE ? Integer.MAX_VALUE : l < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) l;
    }

    public static int[] toIntArray(x_2 collection) {
        // Each element is unboxed through Number.intValue, so a non-Number element throws
        // ClassCastException and a null element throws NullPointerException.
        Object[] intermediate = collection.toArray(x_2.a);
        int[] result = new int[intermediate.length];
        for (int i = 0; i < result.length; i++)
            result[i] = ((Number) intermediate[i]).intValue();

        return result;
    }

    public static String cornerRadiusToString(long cornerRadiusValue) {
        // The long packs two float bit patterns, x in the high 32 bits and y in the low 32. Equal
        // halves print one value as circular, otherwise both are printed as elliptical.
        if (Float.intBitsToFloat((int)(cornerRadiusValue >> 32)) ==
                Float.intBitsToFloat((int)(cornerRadiusValue & 0xFFFFFFFFL))) {
            return "CornerRadius.circular(" + P5.b_2.x(Float.intBitsToFloat((int)(cornerRadiusValue >> 32))) + ")";
        } else {
            return "CornerRadius.elliptical(" + P5.b_2.x(Float.intBitsToFloat((int)(cornerRadiusValue >> 32))) + ", " +
                    P5.b_2.x(Float.intBitsToFloat((int)(cornerRadiusValue & 0xFFFFFFFFL))) + ")";
        }
    }

    /**
     * Parses a decimal integer, returning null if the text is not a number or does not fit in an int.
     */
    public static Integer parseIntegerOrNull(String value) {
        Long longValue = null;
        // An empty string, or a lone "-" (start equals length), leaves longValue null, so null is
        // returned. A null argument throws from isEmpty.
        if (!value.isEmpty()) {
            int start = value.charAt(0) == '-' ? 1 : 0;
            if (start != value.length()) {
                char first = value.charAt(start);
                // Characters at or above 0x80 get -1. Otherwise the entry in N5.c_2.a is the digit
                // value, and only entries 0 to 9 are accepted.
                byte digit = first < '\u0080' ? N5.c_2.a[first] : -1;
                if (digit >= 0 && digit < 10) {
                    // accumulate negatively so that Long.MIN_VALUE still fits
                    long accumulator = -digit;
                    // cap is Long.MIN_VALUE / 10. An accumulator already below it would overflow
                    // on the next multiply by 10, so the loop stops as invalid before multiplying.
                    long cap = Long.MIN_VALUE / 10;
                    boolean valid = true;
                    for (int index = start + 1; index < value.length(); index++) {
                        char c = value.charAt(index);
                        byte next = c < '\u0080' ? N5.c_2.a[c] : -1;
                        if (next < 0 || next >= 10 || accumulator < cap) {
                            valid = false;
                            break;
                        }
                        accumulator *= 10;
                        // After the multiply, subtracting next must not pass Long.MIN_VALUE. The
                        // comparison checks this without actually performing the subtraction.
                        if (accumulator < next + Long.MIN_VALUE) {
                            valid = false;
                            break;
                        }
                        accumulator -= next;
                    }
                    if (valid) {
                        // A leading minus keeps the negative sum as it is. Otherwise the sum is
                        // negated, except Long.MIN_VALUE, which has no positive counterpart and
                        // leaves the result null.
                        if (start != 0)
                            longValue = accumulator;
                        else if (accumulator != Long.MIN_VALUE)
                            longValue = -accumulator;
                    }
                }
            }
        }
        // Example: "2147483648" parses to a long whose intValue differs, giving null;
        // "-2147483648" fits and returns Integer.MIN_VALUE.
        return (longValue == null || longValue != longValue.intValue()) ? null : longValue.intValue();
    }

    /**
     * Updates ad debug logging when the developer settings are enabled and it is not enabled yet.
     */
    public static void logAdDebugEnablement(Context context) {
        int adbSetting;
        // Everything is skipped unless N7_2.a.p() yields true. The cast throws if it yields a
        // non-Boolean.
        if ((Boolean) N7_2.a.p()) {
            try {
                // The global setting defaults to 0 when absent. Any exception from the read is
                // logged through w4.i_2.j and ends the method.
                adbSetting = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                w4.i_2.j("Fail to determine debug setting.", e);
                return;
            }

            if (adbSetting != 0) {
                boolean currentDebugState;
                // w4.f_2.c is read under the lock on w4.f_2.b, and the lock is released before any
                // further work.
                synchronized(w4.f_2.b) {
                    currentDebugState = w4.f_2.c;
                }
                // Only when that flag is false is the future from hd(context).p() created, logged
                // and handed to pi.e with a label.
                if (!currentDebugState) {
                    O5.b_2 future = new hd(context).p();
                    w4.i_2.h("Updating ad debug logging enablement.");
                    pi.e(future, "AdDebugLogUpdater.updateEnablement");
                }
            }
        }
    }

    public static final void Text(
            String text, Z.o_2 modifier, G_2 style, int textAlign, boolean wrap,
            int maxLines, int minLines, N.o_2 composer, int changed) { int i;
        composer.T(-1040751001);
        // changed packs one three-bit field per parameter above bit 0: mask 6 covers bits 1-3, 48
        // covers 4-6, and so on. A zero field is filled with 4 or 2 (shifted into place),
        // depending on the composer's answer for that argument. The fourth and ninth fields are
        // asked about null, since no argument fills them.
        if ((changed & 6) == 0) {
            i = changed | (composer.g(text) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= composer.g(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composer.g(style) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= composer.i(null) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            i |= composer.e(textAlign) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            i |= composer.h(wrap) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            i |= composer.e(maxLines) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            i |= composer.e(minLines) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            i |= composer.i(null) ? 67108864 : 33554432;
        }
        // 805306368 is 3 shifted left by 28, so the tenth field is set to 3 outright.
        i |= 805306368;
        // 306783379 is 0x12492493: bit 0 plus the lowest bit of each of the ten fields. The flag
        // is false only when bit 0 is clear and every field is odd, which the choice of 2 gives.
        // When K returns false, composer.N() runs instead of the body.
        if (composer.K(i & 1, (i & 306783379) != 306783378)) {
            // Both line-count checks run before any node work. A failed check hands its message to
            // A.a_2.a.
            if (minLines <= 0 || maxLines <= 0) {
                A.a_2.a("both minLines " + minLines + " and maxLines " + maxLines + " must be greater than zero");
            }

            if (minLines > maxLines) {
                A.a_2.a("minLines " + minLines + " must be less than or equal to maxLines " + maxLines);
            }

            // A non-null value read for H.b_2.a ends in ClassCastException, so the rest runs only
            // when it is null.
            if (composer.k(H.b_2.a) != null)
                throw new ClassCastException();

            composer.S(-1588311278);

            composer.p(false);

            composer.S(-1587511974);

            L0.d_2 density = (L0.d_2) composer.k(b0_2.k);

            // The text, style, the density read just above and the line settings all travel inside
            // this modifier element, not through separate calls.
            Z.o_2 textModifier = modifier.d(
                    new TextStringSimpleElement(text, style, density, textAlign, wrap, maxLines, minLines));

            composer.p(false);
            F.c_2 columnMeasurePolicy = F.c_2.a;
            // The composite key hash is captured before the node starts, so it can be compared
            // with composer.H() further down.
            int compositeKeyHash = composer.P;
            Z.o_2 materialized = Z.a_2.c(composer, textModifier);
            l0_2 localMap = composer.m();
            y0.j_2.z.getClass();
            y_2 factory = y0.i_2.b;
            composer.U();
            // composer.O_3 chooses between composer.l with the factory y0.i_2.b and composer.e0().
            // The same flag later forces the key-hash setter.
            if (composer.O_3)
                composer.l(factory);
            else
                composer.e0();
            // The measure policy, the local map from composer.m() and the materialized modifier
            // are each passed to N.b_2.t with their own y0.i_2 key, in this order.
            N.b_2.t(y0.i_2.e, composer, columnMeasurePolicy);
            N.b_2.t(y0.i_2.d, composer, localMap);
            N.b_2.t(y0.i_2.c, composer, materialized);
            y0.h setCompositeKeyHash = y0.i_2.f;
            // The hash setter y0.i_2.f runs through j.x_2.q only when O_3 is set or the stored
            // hash differs from the one captured earlier.
            if (composer.O_3 || !C7.j_2.a(composer.H(), compositeKeyHash))
                j.x_2.q(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            composer.p(true);
        } else {
            composer.N();
        }

        // If composer.r() returns a group, its d field gets an F.a_2 holding every argument and
        // the caller's original changed, not the widened i. The final 0 here and 1 in
        // TextWithDefaults tell the two functions apart.
        r0_2 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new F.a_2(text, modifier, style, textAlign, wrap, maxLines, minLines, changed, 0);
        }
    }

    public static final void TextWithDefaults(
            String text, Z.o_2 modifier, G_2 style, int textAlign, boolean wrap,
            int maxLines, int minLines, N.o_2 composer, int changed
    ) { int i;
        composer.T(-1186827822);
        if ((changed & 6) == 0) {
            i = changed | (composer.g(text) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= composer.g(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            i |= composer.g(style) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            i |= composer.i(null) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            i |= composer.e(textAlign) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            i |= composer.h(wrap) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            i |= composer.e(maxLines) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            i |= composer.e(minLines) ? 8388608 : 4194304;
        }
        // 100663296 is 3 shifted left by 25, so the ninth field is set to 3 outright; it has no
        // argument in this function.
        i |= 100663296;
        // 38347923 is 0x2492493: bit 0 plus the lowest bit of fields one to nine. This is the same
        // skip test as in Text, with one field fewer.
        if ((composer.K(i & 1, (i & 38347923) != 38347922))) {
            // i & 268435454 (0x0FFFFFFE) clears bit 0 and every bit from 28 up, so Text fills its
            // own tenth field itself.
            Text(text, modifier, style, textAlign, wrap, maxLines, minLines, composer, i & 268435454);
        } else {
            composer.N();
        }

        r0_2 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new F.a_2(text, modifier, style, textAlign, wrap, maxLines, minLines, changed, 1);
        }
    }

    public static T0.d_2 defaultScale()
    {
        return new T0.d_2(1.0f, 1.0f);
    }

     * Removes existing spans that match start, end and flags before adding the given span.
     */
    public static void replaceSpanUnique(SpannableStringBuilder str, Object span, int start, int end) {
        // Only spans of the new span's exact class that overlap the range are fetched. Of those,
        // only ones with the same start, end and SPAN_EXCLUSIVE_EXCLUSIVE flags are removed; spans
        // with other bounds or flags stay.
        for (Object existing : str.getSpans(start, end, span.getClass())) {
            if (str.getSpanStart(existing) == start && str.getSpanEnd(existing) == end && str.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                str.removeSpan(existing);
        }

        str.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static List asListOf(int... s)
    {
        // A zero-length call returns the shared empty list. Any other length hands the array
        // itself to N5.b_2 with bounds 0 and its length.
        if (s.length == 0) return Collections.emptyList();
        return new N5.b_2(0, s.length, s);
    }

    public static O6.d_2 parseEncryptedTracks(com.googlecode.mp4parser.c_2 headerContainer) {
        // box parser configured from the default and any custom isoparser properties
        V3.e_2 pf = new V3.e_2();
        pf.a = new F7.b_2(2);
        pf.d = Pattern.compile("(.*)\\((.*?)\\)");
        pf.e = new StringBuilder();
        pf.f = new ThreadLocal<>();
        pf.g = new ThreadLocal<>();
        // The bundled defaults are loaded first. Every isoparser-custom.properties found on the
        // class path is then loaded into the same Properties, so a later file replaces any key
        // loaded before it.
        InputStream defaults = V3.e_2.class.getResourceAsStream("/isoparser-default.properties");
        try {
            Properties properties = pf.c = new Properties();
            try {
                properties.load(defaults);
                // Without a context class loader, the system class loader is searched for the
                // custom files.
                ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
                Enumeration<URL> customs = (contextClassLoader == null ? ClassLoader.getSystemClassLoader()
                        : contextClassLoader).getResources("isoparser-custom.properties");
                while (customs.hasMoreElements()) {
                    InputStream stream = customs.nextElement().openStream();
                    try {
                        pf.c.load(stream);
                    } finally {
                        stream.close();
                    }
                }
            } catch (IOException e) {
                // Any read failure is rethrown unchecked. The finally block still closes the
                // defaults stream, and a failure there is only printed.
                throw new RuntimeException(e);
            }
        } finally {
            try {
                defaults.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The header container is parsed over its full size with the factory built above.
        com.googlecode.mp4parser.a_2 isoFile = new V3.d_2();
        isoFile.initContainer(headerContainer, headerContainer.size(), pf);

        O6.d_2 decryptedIsoFile = new O6.d_2();
        // This starting value of field a is replaced by the movie header matrix once every track
        // is done.
        decryptedIsoFile.a = X6.e_2.j;
        decryptedIsoFile.b = new LinkedList<>();

        // Only the first MovieBox among the top-level boxes is used.
        MovieBox movieBox = null;
        for (com.coremedia.iso.boxes.a_2 headerBox : isoFile.getBoxes()) {
            if (headerBox instanceof MovieBox) {
                movieBox = (MovieBox) headerBox;
                break;
            }
        }

        for (TrackBox trackBox : movieBox.getBoxes(TrackBox.class)) {
            SchemeTypeBox sinf = (SchemeTypeBox) X6.f_2.b(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            // Only the schemes "cenc" and "cbc1" take the auxiliary-data path. Any other scheme,
            // or a track without a schm box, is added as an O6.e_2 instead.
            if (sinf != null && (sinf.getSchemeType().equals("cenc") || sinf.getSchemeType().equals("cbc1"))) {
                final O6.b_2 encTrack = new O6.b_2("unknown[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox, new V3.d_2[0]);

                SchemeTypeBox schm_box = ((SchemeTypeBox) X6.f_2.b(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]"));

                encTrack.K = new ArrayList<>();

                final long trackId = trackBox.getTrackHeaderBox().getTrackId();
                // A track whose movie box has no MovieExtendsBox takes its auxiliary data from the
                // sample table; otherwise it is gathered from the movie fragments.
                if (trackBox.getParent().getBoxes(MovieExtendsBox.class).size() <= 0) {
                    AbstractTrackEncryptionBox tenc = (TrackEncryptionBox) X6.f_2.b(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schi[0]/tenc[0]");

                    tenc.getDefault_KID();

                    // The 32-bit chunk offset box is tried first and the 64-bit co64 box second.
                    // Only the number of chunks is used here.
                    ChunkOffsetBox hm_stco = (ChunkOffsetBox) X6.f_2.b(trackBox, "mdia[0]/minf[0]/stbl[0]/stco[0]");
                    if (hm_stco == null)
                        hm_stco = (ChunkOffsetBox) X6.f_2.b(trackBox, "mdia[0]/minf[0]/stbl[0]/co64[0]");
                    // blowup expands the sample-to-chunk table into one sample count per chunk.
                    // Despite its name, chunkOffset holds counts, not offsets.
                    long[] chunkOffset = trackBox.getSampleTableBox().getSampleToChunkBox().blowup(hm_stco.getChunkOffsets().length);

                    com.coremedia.iso.boxes.c_2 stbl = (com.coremedia.iso.boxes.c_2) X6.f_2.b(trackBox, "mdia[0]/minf[0]/stbl[0]");

                    W4.e_2 stblHelper = new W4.e_2(stbl);
                    stblHelper.q();
                    SampleAuxiliaryInformationOffsetsBox saio = (SampleAuxiliaryInformationOffsetsBox)stblHelper.A;
                    SampleAuxiliaryInformationSizesBox saiz = (SampleAuxiliaryInformationSizesBox)stblHelper.c;

                    // Auxiliary data is read from the movie box's parent, so saio offsets are
                    // taken as positions in that outer container.
                    com.coremedia.iso.boxes.c_2 parentContainerBox = ((MovieBox)trackBox.getParent()).getParent();

                    // A single saio offset means the data for every sample lies in one run.
                    // Example: 3 samples with default size 16 give one 48-byte read.
                    if (saio.getOffsets().length == 1) {
                        long offset = saio.getOffsets()[0];
                        int sizeOfByteBuffer = 0;
                        // A default size of 0 or less means each sample has its own size, and the
                        // sizes are summed.
                        if (saiz.getDefaultSampleInfoSize() <= 0) {
                            for (int index = 0; index < saiz.getSampleCount(); ++index) {
                                int size = saiz.getSampleInfoSizes()[index];
                                sizeOfByteBuffer += size;
                            }
                        } else {
                            sizeOfByteBuffer = saiz.getSampleCount() * saiz.getDefaultSampleInfoSize();
                        }

                        ByteBuffer mdatByteBuffer = parentContainerBox.getByteBuffer(offset, sizeOfByteBuffer);
                        for (int index = 0; index < saiz.getSampleCount(); ++index) {
                            encTrack.K.add(O6.b_2.c(mdatByteBuffer, saiz.getSize(index), tenc.getDefaultIvSize()));
                        }

                    } else if (saio.getOffsets().length == chunkOffset.length) {
                        // One saio offset per chunk: index carries across chunks, so per-sample
                        // sizes continue where the previous chunk stopped. Example: counts [2,3]
                        // read sizes 0-1, then 2-4.
                        int index = 0;
                        for (int i = 0; i < chunkOffset.length; i++) {
                            long cssz = saio.getOffsets()[i];
                            long bufferSize;
                            if (saiz.getDefaultSampleInfoSize() <= 0) {
                                bufferSize = 0L;
                                for (int inc = 0; inc < chunkOffset[i]; inc++) {
                                    bufferSize += saiz.getSize(inc + index);
                                }
                            } else {
                                // Example: default size 8 with a 3-sample chunk gives a 24-byte
                                // read at that chunk's saio offset.
                                bufferSize = saiz.getDefaultSampleInfoSize() * chunkOffset[i];
                            }
                            ByteBuffer chunkMetadataBuffer = parentContainerBox.getByteBuffer(cssz, bufferSize);
                            for (int inc = 0; inc < chunkOffset[i]; inc++) {
                                long pti = saiz.getSize(inc + index);

                                encTrack.K.add(O6.b_2.c(chunkMetadataBuffer, pti, tenc.getDefaultIvSize()));
                            }
                            index += chunkOffset[i];
                        }
                    } else {
                        // Any other count of saio offsets fails the whole parse.
                        throw new RuntimeException("Number of saio offsets must be either 1 or number of chunks");
                    }
                } else {
                    // Fragments are looked up in the container above the movie box, and only track
                    // fragments whose header track id matches this track are used.
                    List<MovieFragmentBox> movieFragments = ((com.coremedia.iso.boxes.a_2)trackBox.getParent()).getParent().getBoxes(MovieFragmentBox.class);
                    for (MovieFragmentBox mf : movieFragments) {
                        List<TrackFragmentBox> travs = mf.getBoxes(TrackFragmentBox.class);
                        for (TrackFragmentBox trav : travs) {
                            if (trav.getTrackFragmentHeaderBox().getTrackId() == trackId) {
                                AbstractTrackEncryptionBox tenc = (TrackEncryptionBox) X6.f_2.b(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schi[0]/tenc[0]");
                                tenc.getDefault_KID();

                                // Offsets are relative to the fragment box unless its header
                                // carries a base data offset; then they are added to that base
                                // inside the outer container.
                                com.coremedia.iso.boxes.c_2 parentContainerBox = mf;
                                long offset = 0L;
                                if (trav.getTrackFragmentHeaderBox().hasBaseDataOffset()) {
                                    parentContainerBox = ((com.coremedia.iso.boxes.a_2)trackBox.getParent()).getParent();
                                    offset = trav.getTrackFragmentHeaderBox().getBaseDataOffset();
                                }

                                W4.e_2 travHelper = new W4.e_2(trav);
                                travHelper.q();
                                SampleAuxiliaryInformationOffsetsBox saio = (SampleAuxiliaryInformationOffsetsBox)travHelper.A;
                                SampleAuxiliaryInformationSizesBox saiz = (SampleAuxiliaryInformationSizesBox)travHelper.c;

                                // The saio offsets (named sampleSizes) are matched to track runs
                                // by position, so there must be at least as many runs as offsets.
                                long[] sampleSizes = saio.getOffsets();
                                int index = 0;
                                List<TrackRunBox> trackRuns = trav.getBoxes(TrackRunBox.class);
                                for (int run = 0; run < sampleSizes.length; run++) {
                                    TrackRunBox trun = trackRuns.get(run);
                                    int sampleCount = trun.getEntries().size();

                                    long offset2 = sampleSizes[run];
                                    long sizez = 0;
                                    // The byte count for a run is the sum of the per-sample sizes
                                    // of its samples, starting at the running sample index.
                                    // Example: 4 samples of 16 bytes at offset 100 with base 0
                                    // read 64 bytes.
                                    for (int i = index; i < sampleCount + index; i++) {
                                        sizez += saiz.getSize(i);
                                    }

                                    ByteBuffer buf = parentContainerBox.getByteBuffer(offset + offset2, sizez);

                                    for (int i = index; i < sampleCount + index; i++) {
                                        short amcv = saiz.getSize(i);

                                        encTrack.K.add(O6.b_2.c(buf, amcv, tenc.getDefaultIvSize()));
                                    }

                                    // The sample index moves past this run's samples so the next
                                    // run reads the sizes that follow.
                                    index += sampleCount;
                                }
                            }
                        }
                    }
                }

                // The track is added after all of its fragments are handled, so its list K holds
                // entries from every matching fragment in file order.
                decryptedIsoFile.a(encTrack);
            } else
                decryptedIsoFile.a(new O6.e_2("unknown[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox, new V3.d_2[0]));
        }

        MovieBox headerMovieBox = null;
        for (com.coremedia.iso.boxes.a_2 headerBox : isoFile.getBoxes()) {
            if (headerBox instanceof MovieBox) {
                headerMovieBox = (MovieBox) headerBox;
                break;
            }
        }
        // The matrix comes from the first MovieBox's header, found by the same search as before.
        decryptedIsoFile.a = headerMovieBox.getMovieHeaderBox().getMatrix();

        return decryptedIsoFile;
    }

    /**
     * Returns the value as an int, or throws {@link IllegalArgumentException} if it does not fit.
     */
    public static int toIntChecked(long value) {
        // Casting keeps only the low 32 bits. Example: 4294967297 casts to 1, which differs from
        // the input, so the method throws.
        int result = (int) value;
        if (result != value)
            throw new IllegalArgumentException(Z7.b_2.s("Out of range: %s", Long.valueOf(value)));
        return result;
    }

    /**
     * Compares two nullable [Comparable] objects in natural order, where `null` is less than any non-null value.
     */
    public static int compareNullable(Comparable a, Comparable b) {
        // The same reference, including two nulls, compares equal before either one is touched.
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;

        return ((Comparable) a).compareTo(b);
    }

    public static final void checkFromToIndex(int fromIndex, int toIndex) {
        String message;
        // Only fromIndex greater than toIndex fails; equal indexes pass.
        if (fromIndex > toIndex) {
            message = ("toIndex (" + fromIndex + ") is greater than size (" + toIndex + ").");
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static final L0.e_2 createPreferenceStore(Context context) {
        Y5.b_2 storage = new Y5.b_2();
        context.getApplicationContext();
        // Below API 31 the L0.a_2 is given 0 instead of a value derived from the context.
        return new L0.e_2(storage, new L0.a_2(Build.VERSION.SDK_INT >= 31 ? L0.l.a.a(context) : 0));
    }

    public static final boolean longsEqual(long a, long b) {
        return a == b;
    }

    /**
     * Reads the first four bytes as a big-endian int.
     */
    public static int readBigEndianInt(byte[] bytes) {
        if (bytes.length < 4)
            throw new IllegalArgumentException(
                    Z7.b_2.s(
                            "array too small: %s < %s", Integer.valueOf(bytes.length), Integer.valueOf(4)));
        // bytes[0] needs no mask because shifting by 24 leaves only its own 8 bits. The other
        // bytes are masked so a negative byte does not sign-extend into the higher bits. Example:
        // {1,2,3,4} gives 16909060.
        return (bytes[0] << 24)
                | ((bytes[1] & 0xFF) << 16)
                | ((bytes[2] & 0xFF) << 8)
                | (bytes[3] & 0xFF);
    }

    /**
     * These members have no body here, so only a subclass that defines all of them can be
     * instantiated.
     */
    public abstract boolean isDependentView(View child);

    public abstract boolean shouldSettleView(View child, float velocityY);

    public abstract int getSwipeDirection();

    public abstract boolean isFlingAccepted(float velocityX, float velocityY);

    public abstract boolean isSwipeEnough(float ratio);

    public abstract void layoutChildWithMargins(
            ViewGroup.MarginLayoutParams lp, int parentWidth, int childTop
    );

    public abstract int getChildMarginHeight(ViewGroup.MarginLayoutParams lp);

    public abstract void onSwipeProgress(u_2 layout, float velocityY, float fraction);

    public abstract void onChildrenUpdated(ArrayList array);

    public abstract float getChildScale(int index);

    public abstract int getViewOffset(View child);

    public abstract int getMaximumSwipeDistance();

    public abstract int getMinimumSwipeDistance();

    public abstract int getDefaultState();

    public abstract int getSwipeThreshold();

    public abstract int getParentOffset(CoordinatorLayout parent);
}
