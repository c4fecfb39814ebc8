/*
 * A foreground Service that takes a clip request from its start intent (content Uri,
 * START_MS/END_MS range, REQUEST_ID, OverWriteMode), stores it as a ConvertData record, shows a
 * notification on the "Convert" channel and starts the work on the IO dispatcher. Its helpers copy
 * content either to a single local temporary file, when the input path cannot be read directly, or
 * over a target Uri. Progress and log text go through appendLog and showProgressNotification. Each
 * of these updates the ConvertDataManager entry for the request id, sends a local "MESSAGE"
 * broadcast and refreshes the notification. onStartCommand must set mConvertData and
 * mConvertDataManager before any helper runs.
 */
package jp.quasatro.videocutter

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.convert.ConvertDataManager
import app.core.convert.ConvertDataManager.ConvertData
import app.core.convert.CopyProgressListener
import app.core.convert.input.InputFileInfo
import app.core.util.AppLogger
import app.core.util.StreamUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

class ConvertService : Service() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Pairs the file to read with whether it is the shared temporary copy (true) or the input's
     * own path (false).
     */
    data class InputWithTemporaryFileFlag(val file: File, val isTemporaryFile: Boolean)

    /**
     * Created again on every onStartCommand, and updated only under mConvertData.requestId.
     */
    private lateinit var mConvertDataManager: ConvertDataManager
    private var overWriteMode: Boolean = false  // 上書きモード
    /**
     * Assigned only after the intent passes validation, so calling a helper earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mConvertData: ConvertData     // このServiceに入ってきたリクエストデータ

    /**
     * Binding is refused; callers talk to the service through start intents and local broadcasts.
     */
    override fun onBind(intent: Intent): IBinder? {
        AppLogger.i("start")
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.i("start")

        // extract data
        if (intent == null) {
            // 再起動された場合などは Null となる
            return Service.START_NOT_STICKY
        }

        mConvertDataManager = ConvertDataManager()

        val uri = intent.data
        if (uri == null) {
            AppLogger.w("invalid data (null)")
            return Service.START_NOT_STICKY
        }

        // -1 marks a missing extra; if either bound is missing, the service returns without
        // creating a notification or starting work.
        val startMs = intent.getLongExtra("START_MS", -1L)
        val endMs = intent.getLongExtra("END_MS", -1L)
        if (startMs == -1L || endMs == -1L) {
            AppLogger.w("invalid data ($startMs, $endMs)")
            return Service.START_NOT_STICKY
        }

        overWriteMode = intent.getBooleanExtra("OverWriteMode", false)

        val requestId = intent.getLongExtra("REQUEST_ID", -1L)

        AppLogger.i("requestId[$requestId], uri[$uri], range($startMs, $endMs), OverWriteMode[$overWriteMode]")

        // set request data
        mConvertData = ConvertData(requestId, uri, startMs, endMs, null, 1, "", "")

        // set default channel
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26, so the check and creation are gated;
            // the channel is created once and later starts find it by id.
            val channels = notificationManager.notificationChannels
            AppLogger.d("channels:${channels.size}")
            var convertChannelFound = false
            for (ch in channels) {
                AppLogger.d(" channel:[${ch.id}][${ch.name}]")
                if (ch.id == "Convert") {
                    convertChannelFound = true
                }
            }
            if (!convertChannelFound) {
                notificationManager.createNotificationChannel(
                        NotificationChannel("Convert", getString(R.string.convert), NotificationManager.IMPORTANCE_LOW).apply {
                            enableLights(false)
                            enableVibration(false)
                            setSound(null, null)
                            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                        }
                )
            }
        }


        // start as foreground
        val notificationTitle = getString(R.string.progress_message_preparing1)
        val notification = createNotification(notificationTitle, mConvertData.uri, mConvertData.startMs, mConvertData.endMs, mConvertData.requestId)

        if (Build.VERSION.SDK_INT >= 24) {
            // The request id is also the notification id used in showProgressNotification, so
            // later progress updates replace this notification instead of adding new ones.
            this.startForeground(mConvertData.requestId.toInt(), notification)
        }


        // start coroutine
        AppLogger.i("start")
        // The work runs in GlobalScope, so its lifetime is separate from this service's;
        // convertCoroutine receives the coroutine scope and the service and returns a block that
        // is invoked here.
        GlobalScope.launch(Dispatchers.IO) {
            convertCoroutine(this, this@ConvertService)()
        }

        AppLogger.i("end")

        AppLogger.d("end")
        // When the system restarts a sticky service, it delivers a null intent, which the first
        // check answers with START_NOT_STICKY.
        return Service.START_STICKY
    }

    private fun close() {
        AppLogger.d("close")

        if (Build.VERSION.SDK_INT >= 24) {
            // Passing false leaves the last notification visible after the service leaves the
            // foreground.
            stopForeground(false)
        }
    }

    // 入出力のどちらかが null ならコピーせずに false を返す
    private fun copyStream(scope: CoroutineScope, inputStream: InputStream?, outputStream: OutputStream?, length: Long): Boolean {
        if (inputStream == null || outputStream == null) {
            return false
        }

        // コピー開始時刻をリスナーに渡す
        val lastTime = Ref.LongRef()
        lastTime.element = System.currentTimeMillis()
        // The listener receives this service, the coroutine scope and the start time; the Boolean
        // result of StreamUtils.copyStream is passed straight back.
        return StreamUtils.copyStream(inputStream, outputStream, length, CopyProgressListener(this, scope, lastTime))
    }

    /**
     * Returns false when the source cannot be opened, when copyStream reports failure, or when an
     * IOException is thrown; in every case except a null source, the notification title is reset
     * to an empty string.
     */
    suspend fun overWriteToFileAsync(fromUri: Uri, toUri: Uri): Boolean {
        appendLog(" from : ${fromUri}")

        // false when the source can't be opened or the copy fails
        var copied = false
        try {

            val contentResolver: ContentResolver = applicationContext.contentResolver
            val start = System.currentTimeMillis()
            copied = withContext(Dispatchers.IO) {
                contentResolver.openInputStream(fromUri)?.use { bis ->
                    // "wt" truncates, so no tail of a longer original is left after the copy.
                    contentResolver.openOutputStream(toUri, "wt").use { os ->
                        val available = bis.available().toLong()

                        // InputStream.available() counts only the bytes readable without blocking,
                        // so the length given for progress can be smaller than the whole content.
                        copyStream(this, bis, os, available)
                    }
                } ?: false
            }
            val elapsed = System.currentTimeMillis() - start
            showProgressNotification("")
            appendLog(" done [${elapsed}ms]")
        } catch (e: IOException) {
            showProgressNotification("")
            AppLogger.e(e)
            return false
        }

        return copied
    }

    /**
     * Copies mConvertData.uri into outFile; if openInputStream returns null, copyStream returns
     * false, so the file is deleted and an IOException is thrown.
     */
    suspend fun copyToLocalTemporaryFileAsync(outFile: File, availableSize: Long): File {
        appendLog("---- copy to temporary local file ----")

        appendLog("temporary file: ${outFile.absolutePath}")

        val start = System.currentTimeMillis()

        val copied = withContext(Dispatchers.IO) {
            // FileOutputStream truncates an existing outFile, so a stale temporary copy is
            // overwritten from its start.
            FileOutputStream(outFile).use { os ->
                applicationContext.contentResolver.openInputStream(mConvertData.uri).use { bis ->
                    copyStream(this, bis, os, availableSize)
                }
            }
        }
        // An empty or partial copy is no input: it is removed so that it is not reused either.
        if (!copied) {
            outFile.delete()
            throw IOException("copy to ${outFile.absolutePath} failed")
        }

        val elapsed = System.currentTimeMillis() - start
        showProgressNotification("")
        appendLog("---- copy done : ${elapsed}ms ----")

        return outFile
    }

    // 実ファイルとしてアクセスできない場合はローカルの一時ファイルにコピーする
    suspend fun copyToLocalTemporaryFileIfNotActualFile(inputFileInfo: InputFileInfo): InputWithTemporaryFileFlag? {

        val file = inputFileInfo.path
        if (file != null) {
            AppLogger.i("file path : [$file]")

            // 先頭の128バイトを読み出してみて成功したら実際にアクセス可能と見なす
            AppLogger.d("実際にアクセスできるか試す")
            try {
                FileInputStream(file).use {
                    val byteArray = ByteArray(128)
                    // One read may return fewer bytes than requested. A readable file shorter than
                    // 128 bytes, for example 100 bytes, fails the check and is copied anyway.
                    val size = it.read(byteArray, 0, byteArray.size)
                    if (size == 128) {
                        AppLogger.d("実際に先頭の 128 バイトを読み出せたのでアクセス可能とみなす")
                        return InputWithTemporaryFileFlag(File(file), false)
                    }
                }
            } catch (e: Exception) {
                AppLogger.e(e)
            }

            AppLogger.i("アクセスできなかったのでローカルにコピーする")
        }


        // 一時ファイルが存在する場合は流用
        val context: Context = applicationContext ?: return null
        // If getExternalFilesDir returns null, the copy goes under files/ in the app's data
        // directory instead.
        val temporaryCacheDir = context.getExternalFilesDir(null)?.also { it.mkdirs() }
                ?: File("${context.applicationInfo.dataDir}/files/")
        // The name is fixed, so only one temporary copy exists and each new input replaces the
        // previous one.
        val outFile = File(temporaryCacheDir, "temporary.mp4")

        // The !! throws a NullPointerException when the input's size is unknown.
        val availableSize = inputFileInfo.size!!

        if (outFile.exists()) {
            val elapsed = (System.currentTimeMillis() - outFile.lastModified())
            AppLogger.d("ファイルサイズ[${outFile.length()},${availableSize}], 経過時間[${elapsed}ms]")
            // Reuse rests only on equal length and age: 3 * 3600 * 1000 = 10,800,000 ms, which is
            // three hours. A different input of the same size, copied two hours earlier, would
            // also be reused.
            if (outFile.length() == availableSize && elapsed < 3 * 3600 * 1000) {
                // 同じとみなしてよい
                AppLogger.d("同じファイルとみなしコピーを省略する")
                return InputWithTemporaryFileFlag(outFile, true)
            }
        }


        // 新規ファイル
        val newFile = copyToLocalTemporaryFileAsync(outFile, availableSize)
        return InputWithTemporaryFileFlag(newFile, true)
    }

    /**
     * Adds the line to the stored log, then broadcasts it with TYPE 2 so that an open Activity can
     * add it to its view.
     */
    fun appendLog(message: String) {
        AppLogger.d(message)
        mConvertData.log += (message + "\n")
        mConvertDataManager.update(mConvertData.requestId, mConvertData)

        // notify to Activity
        val intent = createMessageIntent(2)
        intent.putExtra("MESSAGE", message)

        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent)
    }

    /**
     * Stores the title and broadcasts it with TYPE 1. It also re-posts the notification under the
     * request id; an empty title clears the progress text.
     */
    fun showProgressNotification(title: String) {
        AppLogger.d("PM: $title")

        mConvertData.title = title
        mConvertDataManager.update(mConvertData.requestId, mConvertData)

        // notify to Activity
        val broadcastIntent = createMessageIntent(1)
        broadcastIntent.putExtra("MESSAGE", title)

        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(broadcastIntent)

        // notify as Notification
        val notification = createNotification(title, mConvertData.uri, mConvertData.startMs, mConvertData.endMs, mConvertData.requestId)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(mConvertData.requestId.toInt(), notification)
    }

    // タップで ConvertActivity を開く変換中の通知を作る
    private fun createNotification(title: String, uri: Uri, startMs: Long, endMs: Long, requestId: Long): Notification {
        // Relies on the "Convert" channel that onStartCommand creates on API 26 and above.
        val builder = NotificationCompat.Builder(this, "Convert")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)

        // The extras repeat the names that onStartCommand reads, so the Activity receives the same
        // Uri, range and request id.
        val intent = Intent(this, ConvertActivity::class.java)
        intent.data = uri
        intent.putExtra("START_MS", startMs)
        intent.putExtra("END_MS", endMs)
        intent.putExtra("REQUEST_ID", requestId)
        // CLEAR_TOP brings an existing ConvertActivity forward instead of stacking another copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        // The request id as the request code gives each request's notification its own
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes only that request's extras.
        builder.setContentIntent(PendingIntent.getActivity(this, requestId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT))

        return builder.build()
    }

    fun createMessageIntent(type: Int): Intent {
        // A local broadcast with the action "MESSAGE"; receivers can use REQUEST_ID to keep only
        // their own request's messages.
        val intent = Intent("MESSAGE")
        intent.putExtra("REQUEST_ID", mConvertData.requestId)
        intent.putExtra("TYPE", type)

        return intent
    }

}
