/*
 * Builds an about screen with the AboutPage library: a version line filled from package info,
 * links to a website, a social profile and the store listing, two entries whose clicks go to
 * ItemClickListener, and the ChangeLog asset with HTML comments removed. The generated page view
 * is stacked below a zero-height colored spacer in a vertical LinearLayout, and the spacer gets a
 * window-insets listener. A long click on the page image is handed to IconLongClickListener.
 * Checked exceptions from reading assets leave unchanged through rethrow.
 */
package jp.quasatro.videocutter.about;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;

import androidx.appcompat.app.AppCompatActivity;

import logging.FileLogger;

import app.dispatch.DispatchingHandler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import androidx.core.view.ViewCompat;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

import clicks.ItemClickListener;
import clicks.IconLongClickListener;
import jp.quasatro.videocutter.R;

public final class AboutActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            String optString;
            super.onCreate(savedInstanceState);
            AboutPage dialogBuilder = new AboutPage(this);
            dialogBuilder.setImage(R.mipmap.ic_launcher_round);
            dialogBuilder.setDescription("Lossless Video Cutter is a simple video trimming tool.");
            Element dialogItem = new Element();
            PackageInfo packageInfo;
            try {
                // A missing package is logged and leaves packageInfo null, so both the version
                // name and the revision fall back to empty strings.
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 128);
            } catch (PackageManager.NameNotFoundException e) {
                FileLogger.logException(e);
                packageInfo = null;
            }
            if (packageInfo != null) {
                // API 28 and later report the long version code, older releases the int field;
                // either becomes the %REV% text.
                optString = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? String.valueOf(packageInfo.getLongVersionCode()) : String.valueOf(packageInfo.versionCode);
                if (optString == null) {
                    optString = "";
                }
            } else {
                optString = "";
            }
            String versionName;
            if (packageInfo == null || (versionName = packageInfo.versionName) == null) {
                versionName = "";
            }
            String string = getString(R.string.about_version);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Placeholders in the about_version string are replaced literally and
            // case-sensitively, e.g. a template "v%VER% (%REV%)" with version name 1.2 and code 34
            // gives "v1.2 (34)".
            dialogItem.setTitle(StringsKt.replace(StringsKt.replace(string, "%VER%", versionName, false), "%REV%", optString, false));
            dialogBuilder.addItem(dialogItem);
            dialogBuilder.addGroup("Connect with us");

            // Website
            Context themeContext = this;
            String string2 = themeContext.getString(R.string.about_website);
            Element item = new Element();
            item.setTitle(string2);
            item.setIconDrawable(R.drawable.about_icon_link);
            item.setIntent(new Intent("android.intent.action.VIEW", Uri.parse("https://www.videotools.example/")));
            dialogBuilder.addItem(item);

            // Twitter
            String string3 = themeContext.getString(R.string.about_twitter);
            Element item2 = new Element();
            item2.setTitle(string3);
            item2.setIconDrawable(R.drawable.about_icon_twitter);
            item2.setIconTint(R.color.about_twitter_color);

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.BROWSABLE");
            // Scans installed packages for the official app; when found, the intent targets it
            // with an app-scheme link, otherwise the iterator runs out and the else branch sets a
            // web link any browser can open.
            List<PackageInfo> installedPackages = themeContext.getPackageManager().getInstalledPackages(0);
            Iterator<PackageInfo> it = installedPackages.iterator();
            while (true) {
                if (it.hasNext()) {
                    PackageInfo installedPackage = it.next();
                    if (installedPackage.packageName.equals("com.twitter.android")) {
                        intent.setPackage("com.twitter.android");
                        intent.setData(Uri.parse("twitter://user?screen_name=sampleuser"));
                        break;
                    }
                } else {
                    intent.setData(Uri.parse("http://twitter.com/intent/user?screen_name=sampleuser"));
                    break;
                }
            }
            item2.setIntent(intent);
            dialogBuilder.addItem(item2);

            String string4 = themeContext.getString(R.string.about_play_store);
            Element item5 = new Element();
            item5.setTitle(string4);
            item5.setIconDrawable(R.drawable.about_icon_google_play);
            item5.setIconTint(R.color.about_play_store_color);
            item5.setIntent(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.videocutter")));
            dialogBuilder.addItem(item5);

            Element item6 = new Element();
            item6.setTitle(getString(R.string.privacy_policy));
            // Same listener class as the next entry; the two are told apart only by the second
            // argument.
            item6.setOnClickListener(new ItemClickListener(this, 0));
            dialogBuilder.addItem(item6);

            Element item7 = new Element();
            item7.setTitle(getString(R.string.licenses));
            item7.setOnClickListener(new ItemClickListener(this, 1));
            dialogBuilder.addItem(item7);

            dialogBuilder.addGroup("ChangeLog");
            Element item8 = new Element();
            // A missing asset throws IOException here, which rethrow at the end passes on
            // unchecked.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("ChangeLog")));
            String changeLog;
            try {
                String readText = TextStreamsKt.readText(bufferedReader);
                // strip HTML comments, also across lines (DOTALL)
                Pattern pattern = Pattern.compile("<!--.*?-->", 32);
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                // Non-greedy matching removes each comment on its own, e.g. "a<!--x-->b<!--y-->c"
                // becomes "abc" instead of losing everything from the first opener to the last
                // closer.
                String replaceAll = pattern.matcher(readText).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                changeLog = StringsKt.trim(replaceAll).toString();
            } catch (Throwable th) {
                // On failure the reader is closed with the original exception kept as the primary
                // one before it propagates; on success it is closed just after this block.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            bufferedReader.close();
            item8.setTitle(changeLog);
            dialogBuilder.addItem(item8);

            View view = dialogBuilder.create();
            ((ImageView) view.findViewById(R.id.image)).setOnLongClickListener(new IconLongClickListener(this));

            View view2 = new View(this);
            // Zero-height bar colored primary_dark; the insets listener attached at the end is the
            // only other code here that touches it.
            view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            view2.setBackgroundColor(getResources().getColor(R.color.primary_dark, getTheme()));

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Orientation 1 is vertical, so the spacer sits above the page view.
            linearLayout.setOrientation(1);
            linearLayout.addView(view2);
            linearLayout.addView(view);

            setContentView(linearLayout);
            DispatchingHandler dispatchingHandler = new DispatchingHandler(17);
            ViewCompat.setOnApplyWindowInsetsListener(view2, dispatchingHandler);
        } catch (Throwable undeclared) {
            // rethrow never returns normally, so the original checked exception escapes unwrapped
            // and this throw is not reached.
            throw rethrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so any Throwable passes through as it is.
        throw (T) thrown;
    }
}
