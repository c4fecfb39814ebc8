/*
 * Robolectric tests of the About screen and the licence screen it opens, working on the plain view
 * tree. The static helpers walk the tree depth first: texts gathers every TextView's text, find
 * returns the first TextView whose whole text matches, and click climbs to the nearest ancestor
 * with a click listener. One test checks the version, privacy and change-log items and follows the
 * licences item into LicenseActivity. The other toggles DebugMode with a long press on a view and
 * checks that a logged line then reaches log.txt.
 */
package jp.quasatro.videocutter.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jp.quasatro.videocutter.license.LicenseActivity;

import logging.DebugMode;
import logging.FileLogger;
import logging.TaggedLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** The texts of all TextViews under a view, in layout order. */
    static List<String> texts(View view, List<String> into) {
        // A parent's text comes before its children's, and children follow their index order. The
        // same list is returned so a call can start from a new empty one.
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    static TextView find(View view, String text) {
        // Only an exact match on the full text counts; null when nothing under the view matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void aboutShowsVersionItemsAndChangeLogAndTheLicenceItemOpensTheLicences() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View root = about.findViewById(android.R.id.content);
        List<String> texts = texts(root, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Version 1.0 (1)"));
        assertTrue(texts.toString(), texts.contains("Privacy policy"));
        // The change log is the first text that starts with "1.0"; get() throws if there is none.
        // No "<!--" may remain in what is shown.
        String changeLog = texts.stream().filter(t -> t.startsWith("1.0")).findFirst().get();
        assertFalse(changeLog, changeLog.contains("<!--"));

        click(find(root, "Open source licences"));
        // The shadow records the started intent without launching anything, so the test builds
        // LicenseActivity itself from that intent.
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), started.getComponent().getClassName());

        LicenseActivity licences = Robolectric.buildActivity(LicenseActivity.class, started).setup().get();
        String shown = ((TextView) licences.findViewById(0x7f0a0226)).getText().toString();
        for (String section : new String[] {"Android About Page", "Java MP4 Parser", "ExoPlayer", "PermissionsDispatcher"})
            assertTrue(section, shown.contains(section + "\n\n"));
        assertTrue(shown.contains("Apache License, Version 2.0"));
        // Back through the dispatcher must finish the licence screen.
        licences.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(licences.isFinishing());
    }

    @Test
    public void aLongPressOnTheIconSwitchesDebugModeAndWithItTheLogFile() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        File logFile = new File(about.getExternalFilesDir(null), "log.txt");
        // Cleared so the write below opens log.txt under this activity's external files folder
        // instead of reusing a stream from an earlier test.
        FileLogger.stream = null;
        FileLogger.bufferedStream = null;
        View icon = about.findViewById(0x7f0a012d);

        // performLongClick() returns true only when a long-click listener handled it.
        assertTrue(icon.performLongClick());
        assertTrue(DebugMode.isDebugMode());
        new TaggedLogger(AboutActivityTest.class).warn("after the long press");
        assertTrue(new String(Files.readAllBytes(logFile.toPath()), "UTF-8").contains("after the long press"));

        // A second long press switches debug mode back off.
        icon.performLongClick();
        assertFalse(DebugMode.isDebugMode());
    }
}
