/*
 * Robolectric tests that the App built from the manifest comes up with a billing manager and an
 * event bus, and that TaggedLogger lines reach log.txt in the app's external files folder only
 * while the DEBUG_MODE preference is true. setUp clears FileLogger's static stream fields and
 * flush time and deletes the file, so each test checks only what it logs itself.
 */
package jp.quasatro.videocutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.nio.file.Files;

import logging.FileLogger;
import logging.TaggedLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private App app;
    private File logFile;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        logFile = new File(app.getExternalFilesDir(null), "log.txt");
        // The log file is opened once per process; each test starts from a new one.
        FileLogger.stream = null;
        FileLogger.bufferedStream = null;
        FileLogger.lastFlushMillis = 0;
        // Deleting the file is what lets the first check in the debug-mode test treat "file
        // exists" as "a line was written".
        logFile.delete();
    }

    @Test
    public void appStartsFromManifestAndReadsStringsByTheirIds() {
        assertNotNull(app.getBillingManager());
        assertNotNull(app.getEventBus());
        // Passes only when the literal id resolves to the same string as R.string.app_name.
        assertEquals(app.getString(R.string.app_name), app.getString(2131951657));
    }

    @Test
    public void debugModeDecidesWhetherLinesReachTheLogFile() throws Exception {
        new TaggedLogger(AppTest.class).info("not in debug mode");
        assertFalse(logFile.exists());

        // commit() writes synchronously, so the very next logger call already sees debug mode on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("DEBUG_MODE", true).commit();
        new TaggedLogger(AppTest.class).warn("a debug-mode line");
        // The file is read right after warn(), so the line must already be on disk by then.
        String log = new String(Files.readAllBytes(logFile.toPath()), "UTF-8");
        // Expected layout: level in brackets, a tab, the simple class name and ": ", and at the
        // end " : " with the message and a newline.
        assertTrue(log, log.contains("[WARN]\tAppTest: "));
        assertTrue(log, log.endsWith(" : a debug-mode line\n"));
        // A line logged while debug mode was off is not written later once it turns on.
        assertFalse(log, log.contains("not in debug mode"));
    }
}
