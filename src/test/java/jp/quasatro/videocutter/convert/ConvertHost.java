/*
 * Static helpers that give each Robolectric test what a device provides for a cut. setUp registers
 * FolderStorageProvider, installs a test WorkManager on synchronous executors and clears the
 * static ConvertDataRegistry. addVideo puts a video into the MediaStore as the gallery would, and
 * awaitWork polls the work's state while draining the main looper. resetWorkManager closes any
 * existing WorkManager and clears both places its instance is held, so the next getInstance does
 * not return an earlier test's instance.
 */
package jp.quasatro.videocutter.convert;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.convert.ConvertDataRegistry;

import host.FolderStorageProvider;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import jp.quasatro.videocutter.App;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the device gives the cut under Robolectric: the storage providers and WorkManager. */
final class ConvertHost {

    static App app() {
        // The cast requires the manifest's application class to be App.
        return (App) RuntimeEnvironment.getApplication();
    }

    static File storage() {
        // Tests look under this folder for the files that the MediaStore and the cut write.
        return Environment.getExternalStorageDirectory();
    }

    static void setUp() {
        ProviderInfo info = new ProviderInfo();
        // The authority field holds a semicolon-separated list, so the one provider serves both
        // the media and the external-storage documents authorities.
        info.authority = "media;com.android.externalstorage.documents";
        Robolectric.buildContentProvider(FolderStorageProvider.class).create(info);
        // A WorkManager that runs the work at once, on the caller's thread.
        Configuration config = new Configuration.Builder()
                .setExecutor(new SynchronousExecutor()).setTaskExecutor(new SynchronousExecutor()).build();
        // Any WorkManager from an earlier test is closed before the new one is installed.
        resetWorkManager();
        // Set as the delegate, this instance is what WorkManager.getInstance returns for the rest
        // of the test.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(
                app(), config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // The registry is static and keyed by request id, so entries would otherwise carry over
        // between tests.
        ConvertDataRegistry.dataMap.clear();
    }

    /** Closes an earlier test's WorkManager: the next one starts as in a new process, with none. */
    static void resetWorkManager() {
        // On the first test of a process there is no instance to close.
        if (WorkManagerImpl.getInstance() != null) {
            WorkManagerImplExtKt.close(WorkManagerImpl.getInstance());
        }
        WorkManagerImpl.setDelegate(null);
        // The default instance sits in a private static field, reachable only by reflection.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    }

    /** A video in the media store, as the gallery would hand it to the app. */
    static Uri addVideo(String name, byte[] bytes) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // With this relative path, the inserted video ends up at Movies/<name> under storage().
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies");
        Uri uri = app().getContentResolver().insert(
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        try (OutputStream out = app().getContentResolver().openOutputStream(uri)) {
            // The bytes are written as given; nothing checks that they form an MP4.
            out.write(bytes);
        }
        return uri;
    }

    static Uri addVideo(String name) throws Exception {
        // Whatever the display name, the content is always the sample.mp4 test resource.
        try (InputStream in = ConvertHost.class.getResourceAsStream("/sample.mp4")) {
            return addVideo(name, in.readAllBytes());
        }
    }

    /** Lets WorkManager run the enqueued work to its end. */
    static void awaitWork(UUID id) throws Exception {
        // A wall-clock limit of 30 s; past it the test fails with the work's id.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!WorkManager.getInstance(app()).getWorkInfoById(id).get().getState().isFinished()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("work " + id + " did not finish");
            // Each round drains the main looper so callbacks the work posts there can run, and the
            // 5 ms sleep lets work on other threads move on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more drain after the work finishes delivers what it posted last, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
