/*
 * Runs one lossless video cut as a WorkManager coroutine job. doWork calls prepareConversion,
 * which reads the request from the input data, ensures the "Convert" notification channel exists,
 * shows a progress notification and runs runConversion on the IO dispatcher. runConversion loads
 * the source's metadata, opens it as a file channel, builds an output name of at most 255 UTF-8
 * bytes and passes the cut to saveOutput, which writes to MediaStore, a chosen document tree or a
 * DCIM folder. In overwrite mode the result is then copied over the source. Each state change
 * updates mConvertData, re-registers it and posts a ConvertMessage on the application's event bus.
 */
package jp.quasatro.videocutter.convert

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.convert.ConvertData
import app.convert.ConvertDataRegistry
import app.convert.ConvertMessage
import app.convert.ConvertStatus
import app.media.FileChannelWrapper
import app.media.MediaMetadataLoader
import app.media.MediaScanUtil
import app.media.VideoCutter
import app.notification.ConvertNotificationFactory
import app.util.FileUriUtil
import app.util.Preferences
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.quasatro.videocutter.EventBusProvider
import jp.quasatro.videocutter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.FileLogger
import logging.TaggedLogger

/**
 * The two lateinit fields are set only in prepareConversion, so every helper below must run after
 * it; touching them earlier throws UninitializedPropertyAccessException.
 */
class ConvertWorker(
        private val context: Context,
        private val workerParams: WorkerParameters)
    : CoroutineWorker(context, workerParams) {

    /** ログ */
    private val logger = TaggedLogger("")

    /** 変換データ。`null` 禁止。 */
    private lateinit var mConvertData: ConvertData
    /**
     * Gets mConvertData again under its requestId after every change to it; created in
     * prepareConversion.
     */
    private lateinit var mConvertDataManager: ConvertDataRegistry

    /** 通知マネージャ */
    private val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Taken from the OverWriteMode input flag; when true, runConversion copies the saved cut over
     * the source URI.
     */
    private var overWriteMode = false

    // ---------------------------------------------------------------------------------------------

    /**
     * 動画の変換
     */
    private suspend fun runConversion() {
        FileLogger.trace("start")

        setProgressMessage(context.getString(R.string.convert_format_container))

        sendAppendDebugMessage(context.getString(R.string.convert_source_uri, mConvertData.targetUri))

        val targetUri = mConvertData.targetUri
        // Metadata loading runs on the IO dispatcher and yields null when the source can't be read
        // as video.
        val metadata = withContext(Dispatchers.IO) {
            MediaMetadataLoader.load(context, targetUri)
        }
        // This failure path cancels the progress notification, which is keyed by
        // requestId.toInt(); the saveOutput failure path instead leaves it showing the failure
        // text.
        if (metadata == null) {
            reportVideoInfoFailure()
            notificationManager.cancel(mConvertData.requestId.toInt())
            return
        }

        // 入力動画を開く
        val descriptor = context.contentResolver.openFileDescriptor(mConvertData.targetUri, "r")
        val channelWrapper = if (descriptor != null) {
            val channel = FileInputStream(descriptor.fileDescriptor).channel
            FileChannelWrapper(channel, descriptor)
        } else {
            null
        }
        if (channelWrapper == null) {
            reportVideoInfoFailure()
            notificationManager.cancel(mConvertData.requestId.toInt())
            return
        }

        // Falls back to the URI's last segment, then to "output". Its body is reused for the
        // output name.
        val title = metadata.title ?: mConvertData.targetUri.lastPathSegment ?: "output"
        logger.debug("title: $title")

        // Whole seconds are printed with %.0f, which rounds half up: startMs 61500 and endMs 90000
        // give "62-90" in the name.
        val startSec = mConvertData.startMs / 1000.0
        val endSec = mConvertData.endMs / 1000.0
        // Minute resolution, so two cuts of the same range started within one minute get the same
        // name.
        val sdf = SimpleDateFormat("yyyyMMdd_HHmm")
        val date = sdf.format(Date())
        val file = File(title)
        // nameWithoutExtension drops only the suffix after the last dot, so a title "a.b.mp4"
        // keeps "a.b".
        val body = file.nameWithoutExtension
        // The extension follows the container's MIME type, since a metadata title has none.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(metadata.mimeType) ?: "mp4"

        // ファイル名が 255 バイト以内になるまで本体部分を短くする
        var saveFilename: String? = null
        // Removes one character from the end of the body per pass, down to an empty body, until
        // the whole name fits in 255 UTF-8 bytes; e.g. a 300-byte name made of 3-byte characters
        // drops 15 characters to reach 255.
        for (cutLength in 0..body.length) {
            val filename = String.format("%s_%s_%.0f-%.0f.%s",
                    body.substring(0, body.length - cutLength), date, startSec, endSec, extension)
            val byteLength = filename.toByteArray(Charsets.UTF_8).size
            FileLogger.debug("filename[$cutLength => $byteLength]")
            if (byteLength <= 255) {
                saveFilename = filename
                break
            }
        }
        // Reached only when the date, range and extension alone exceed 255 bytes; the exception
        // escapes to doWork, which swallows it without posting a failure message.
        if (saveFilename == null) {
            throw FileNotFoundException("invalid filename [${file.name}]")
        }

        // Looked up again from the final name's extension, with video/mp4 as fallback, and used
        // for the MediaStore entry, the created document and the media scan.
        val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(File(saveFilename).extension.lowercase(Locale.US)) ?: "video/mp4"

        val startTime = System.currentTimeMillis()
        sendAppendDebugMessage(context.getString(R.string.convert_start_cutting))

        // The source channel is closed whether saving succeeds, returns null or throws.
        val outputUri = try {
            saveOutput(saveFilename, channelWrapper.fileChannel, context, mimeType)
        } finally {
            channelWrapper.close()
        }
        // null means saveOutput has already set the failure status and posted FAILED_CONVERT.
        if (outputUri == null) {
            return
        }

        sendAppendDebugMessage(context.getString(R.string.convert_done_elapsed, System.currentTimeMillis() - startTime))

        // 上書きモードでは出力結果を元ファイルへコピーする
        if (overWriteMode) {
            sendAppendDebugMessage(context.getString(R.string.convert_overwrite_from_to, outputUri, mConvertData.targetUri))
            // The copy's outcome only adds a debug line: the request is still marked finished with
            // the new file's URI even when overwriting fails.
            if (copyFileContent(outputUri, mConvertData.targetUri)) {
                sendAppendDebugMessage(context.getString(R.string.convert_overwrite_succeeded))
            } else {
                sendAppendDebugMessage(context.getString(R.string.convert_overwrite_failed))
            }
        }

        val outputUriString = outputUri.toString()
        FileLogger.debug("uri[$outputUriString]")

        mConvertData.status = ConvertActivity.STATUS_FINISHED
        mConvertData.outputFileUri = outputUriString
        mConvertDataManager.register(mConvertData.requestId, mConvertData)
        eventBus.post(ConvertMessage(ConvertStatus.COMPLETED, mConvertData.requestId, null, outputUriString, 0))

        // Counted only on this success path; every failure path returns or throws earlier.
        Preferences.completedCount++

        FileLogger.trace("end")
    }

    /**
     * 切り出した動画を保存先へ出力する。失敗時は null を返す。
     */
    private suspend fun saveOutput(
            filename: String,
            channel: FileChannel,
            context: Context,
            mimeType: String): Uri? {
        // The media entry inserted below, removed again if the cut fails.
        var pendingUri: Uri? = null
        try {
            val cutter = VideoCutter(applicationContext, mConvertData.startMs, mConvertData.endMs)

            // SDK_INT above P means Android 10 or later, where shared storage is written through
            // MediaStore or the Storage Access Framework rather than raw file paths.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val outputDirectoryUri = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("outputDirectoryUri", null)

                // Without a user-chosen directory, the file goes to DCIM/LosslessVideoCutter
                // through a MediaStore entry.
                if (outputDirectoryUri == null) {
                    FileLogger.debug("Scoped Storage 対応：insert")
                    // ContentResolver へ登録する
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/LosslessVideoCutter")
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                        // IS_PENDING 1 keeps the entry hidden from other apps while the cut writes
                        // into it; it is reset to 0 once the cut returns.
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    }
                    val collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    val resolver = context.contentResolver
                    // A null insert result throws here and is handled by the catch below like any
                    // other failure, with pendingUri still null.
                    val uri = resolver.insert(collection, values)!!
                    pendingUri = uri
                    FileLogger.debug("Scoped Storage 対応：outputFileUri[$uri]")

                    cutter.cut(channel, "DCIM/LosslessVideoCutter", filename, uri,
                            ::sendAppendDebugMessage, ::setProgressMessage)

                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(uri, values, null, null)

                    // 生成した uri を返す
                    return uri
                }

                // ユーザが選択した保存先ディレクトリに出力する
                val outputDir = DocumentFile.fromTreeUri(context, Uri.parse(outputDirectoryUri))!!
                // createFile returns null when the document can't be created in the tree; it is
                // raised as an Error so the Throwable catch below reports it.
                val outputFile = outputDir.createFile(mimeType, filename)
                if (outputFile == null) {
                    logger.error("保存権限がないので保存不可")
                    throw Error("保存権限がないので保存不可")
                }

                // The tree's display name goes where the other branches pass
                // "DCIM/LosslessVideoCutter"; a tree without a name passes an empty string.
                cutter.cut(channel, outputDir.name ?: "", filename, outputFile.uri,
                        ::sendAppendDebugMessage, ::setProgressMessage)

                return outputFile.uri
            }

            // 保存先親ディレクトリが存在しない場合は生成する
            val outputDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "LosslessVideoCutter")
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }

            val file = File(outputDir.path, filename)
            // Before Android 10 the file is addressed by its path; a null Uri from FileUriUtil
            // throws into the catch below.
            val uri = FileUriUtil.getUriFromPath(applicationContext, file.path)!!

            cutter.cut(channel, "DCIM/LosslessVideoCutter", filename, uri,
                    ::sendAppendDebugMessage, ::setProgressMessage)

            // Registers the finished file with the media scanner; the MediaStore branch has no
            // such step because its entry already exists.
            MediaScanUtil.register(context, file.absolutePath, mimeType, file.nameWithoutExtension)
            return uri

        } catch (e: Throwable) {
            logger.error("失敗検出")
            logger.logThrowable(e)
            // Only the MediaStore branch sets pendingUri, so a failed cut there deletes its
            // half-written entry.
            pendingUri?.let { context.contentResolver.delete(it, null, null) }

            // The failure text goes both to the notification and to the debug log.
            setProgressMessage(context.getString(R.string.convert_failed) + "(" + e.localizedMessage + ")")
            sendAppendDebugMessage(e.localizedMessage ?: e.message ?: "")

            FileLogger.debug("")

            // 2: 失敗
            mConvertData.status = 2
            mConvertDataManager.register(mConvertData.requestId, mConvertData)
            eventBus.post(ConvertMessage(ConvertStatus.FAILED_CONVERT, mConvertData.requestId))
            return null
        }
    }

    /**
     * URIから動画ファイルをコピーする。
     */
    private suspend fun copyFileContent(from: Uri, to: Uri): Boolean {
        sendAppendDebugMessage(" from : $from")

        try {
            val contentResolver = applicationContext.contentResolver
            val start = System.currentTimeMillis()

            withContext(Dispatchers.IO) {
                // The source size serves only the progress text; use closes the asset descriptor
                // right after reading its length, and a null descriptor gives 0.
                val srcLength = contentResolver.openAssetFileDescriptor(from, "r")?.use { it.length } ?: 0L
                val srcInputStream = contentResolver.openInputStream(from)
                        ?: throw FileNotFoundException(from.toString())
                // "wt": plain "w" leaves the tail of a longer source after the cut.
                copyStream(srcInputStream, contentResolver.openOutputStream(to, "wt"), srcLength)
            }

            val elapsed = System.currentTimeMillis() - start
            setProgressMessage("")
            sendAppendDebugMessage(context.getString(R.string.copied_video, elapsed))
            return true

        } catch (e: IOException) {
            setProgressMessage("")
            FileLogger.printStackTrace(e)
            return false
        }
    }

    /**
     * ストリームのコピー
     */
    private fun CoroutineScope.copyStream(inputStream: InputStream, outputStream: OutputStream?, srcLength: Long) {
        // Declared on CoroutineScope so progress updates can be launched on Main from inside
        // copyFileContent's withContext block, which waits for these child launches before
        // returning. The caller passes the output stream unchecked, so a null one is rejected here
        // after closing the input.
        if (outputStream == null) {
            inputStream.close()
            throw FileNotFoundException("no output stream")
        }

        var mLastEventSentMs = System.currentTimeMillis()

        FileLogger.trace(" length[$srcLength]")

        try {
            // Copies in 4096-byte chunks until read returns -1.
            val buffer = ByteArray(4096)
            var read: Int
            var totalReadLength: Long = 0

            do {
                read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)

                totalReadLength += read.toLong()
                // Percentage of the source size, e.g. 1048576 of 4194304 bytes gives 25.
                val progress = (totalReadLength.toDouble() / srcLength * 100).toInt()

                // 進捗は 500ms ごとに通知する
                val currentSystemMs = System.currentTimeMillis()
                // At most one update per 500 ms; copiedLength fixes the count for the launched
                // coroutine, since totalReadLength keeps changing while it waits for Main.
                if (currentSystemMs - mLastEventSentMs >= 500L) {
                    val copiedLength = totalReadLength
                    launch(Dispatchers.Main) {
                        setProgressMessage("$progress% ($copiedLength/$srcLength)")
                    }
                    mLastEventSentMs = currentSystemMs
                }

            } while (true)
        } catch (e: IOException) {
            FileLogger.logException(e)
            // Rethrown so that the caller reports the overwrite as failed.
            throw e
        } finally {
            // Both streams are closed on every exit; a close failure is only logged, so it never
            // replaces an exception already thrown.
            try {
                inputStream.close()
                outputStream.close()
            } catch (e: IOException) {
                FileLogger.logException(e)
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    private suspend fun prepareConversion(): Boolean {
        FileLogger.trace("start")

        mConvertDataManager = ConvertDataRegistry()

        val inputData = workerParams.inputData

        // A missing URI or range returns false before any notification or message is sent.
        val targetUri = inputData.getString("TARGET_URI")?.let { Uri.parse(it) }
        if (targetUri == null) {
            FileLogger.info("invalid data (null)")
            return false
        }

        // -1 marks a missing START_MS or END_MS; REQUEST_ID below has no such check, so a missing
        // id stays -1 and is used as is.
        val startMs = inputData.getLong("START_MS", -1)
        val endMs = inputData.getLong("END_MS", -1)
        if (startMs == -1L || endMs == -1L) {
            FileLogger.info("invalid data ($startMs, $endMs)")
            return false
        }

        overWriteMode = inputData.getBoolean("OverWriteMode", false)

        val requestId = inputData.getLong("REQUEST_ID", -1)

        FileLogger.trace("requestId[$requestId], uri[$targetUri], range($startMs, $endMs), OverWriteMode[$overWriteMode]")

        // From here on both lateinit fields are set and the helpers below may be called.
        mConvertData = ConvertData(requestId, targetUri, startMs, endMs, null, 1, "", "")


        ////////////////////////////////////////////////////////////////////////////////////////////////////
        // create Notification Channel (O-)

        // 動画変換用チャンネル生成
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 現在のチャンネルを調べる
        val channels = manager.notificationChannels
        FileLogger.debug("channels:" + channels.size)

        var hasChannel = false
        for (channel in channels) {
            FileLogger.debug(" channel:[" + channel.id + "][" + channel.name + "]")
            if (channel.id == "Convert") {
                hasChannel = true
            }
        }

        // Created only when absent; low importance with lights, vibration and sound off keeps the
        // frequent progress updates silent, and private visibility hides their content on the lock
        // screen.
        if (!hasChannel) {
            val chId = "Convert"
            val chName = context.getString(R.string.notifiction_channel_name_convert)
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(chId, chName, importance)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            manager.createNotificationChannel(channel)
        }
        ////////////////////////////////////////////////////////////////////////////////////////////////////

        // 進捗通知
        val message = context.getString(R.string.convert_format_container)
        val notification = ConvertNotificationFactory.create(
                context,
                message,
                mConvertData.targetUri,
                mConvertData.startMs,
                mConvertData.endMs,
                mConvertData.requestId)
        // Every later update reuses this id, so each message replaces this notification rather
        // than adding a new one.
        notificationManager.notify(mConvertData.requestId.toInt(), notification)

        // 変換実行
        withContext(Dispatchers.IO) {
            // runConversion runs inside this call, so prepareConversion returns only after the
            // cut, the optional copy and all messages are done.
            runConversion()
        }

        FileLogger.debug("end")

        return true
    }

    private val eventBus
        get() = (context.applicationContext as EventBusProvider).eventBus

    /**
     * Appends one line to the accumulated debugMessage, so the registered data holds the whole log
     * while the posted message carries only the new line.
     */
    private suspend fun sendAppendDebugMessage(message: String) {
        FileLogger.debug("subscriber[${eventBus.events.subscriptionCount.value}]: $message")

        mConvertData.debugMessage = mConvertData.debugMessage + message + "\n"

        mConvertDataManager.register(mConvertData.requestId, mConvertData)

        eventBus.post(ConvertMessage(ConvertStatus.APPEND_DEBUG_MESSAGE, mConvertData.requestId, message))
    }

    /**
     * Replaces progressText rather than appending and re-issues the notification under the same
     * id, so the notification shows the latest message.
     */
    private suspend fun setProgressMessage(message: String) {
        FileLogger.debug("PM: $message")

        mConvertData.progressText = message

        mConvertDataManager.register(mConvertData.requestId, mConvertData)

        eventBus.post(ConvertMessage(ConvertStatus.PROGRESS_MESSAGE, mConvertData.requestId, message))

        // 進捗通知を更新する
        val notification = ConvertNotificationFactory.create(
                context,
                message,
                mConvertData.targetUri,
                mConvertData.startMs,
                mConvertData.endMs,
                mConvertData.requestId)
        notificationManager.notify(mConvertData.requestId.toInt(), notification)
    }

    /**
     * Used when the source yields no metadata or no descriptor; status 2 is the same value
     * saveOutput sets on failure, but the message type tells listeners which step failed.
     */
    private suspend fun reportVideoInfoFailure() {
        FileLogger.debug("")

        // 2: 失敗
        mConvertData.status = 2
        mConvertDataManager.register(mConvertData.requestId, mConvertData)

        eventBus.post(ConvertMessage(ConvertStatus.FAILED_TO_GET_VIDEO_INFO, mConvertData.requestId))
    }

    /**
     * Every Throwable is swallowed and success is always returned, so WorkManager never retries;
     * failures reach listeners only through the FAILED messages, and a request rejected for bad
     * input posts nothing.
     */
    override suspend fun doWork(): Result {
        try {
            logger.debug("start")

            prepareConversion()

            logger.debug("done")
        } catch (e: Throwable) {
            logger.logThrowable(e)
        }

        return Result.success()
    }
}
