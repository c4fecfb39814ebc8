/*
 * Starts or resumes a video conversion and shows its progress. onCreate checks the intent's URI
 * and its start and end milliseconds, finishing at once if any is missing. It then takes one of
 * three paths: restore a ConvertData saved in the bundle into the view model, enqueue a new
 * ConvertWorker with a fresh request id, or, when the intent already carries a request id, wait on
 * that id. The request id, URI and range are stored on the view model, which onSaveInstanceState,
 * onStart and finishWithResult all read back. finishWithResult hands back the output URI, cancels
 * the notification and drops the id's registry entry.
 */
package jp.quasatro.videocutter.convert

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.convert.ConvertContent
import app.convert.ConvertData
import app.convert.ConvertDataRegistry
import app.convert.ConvertViewModel
import app.flow.EventCollector
import com.google.android.gms.internal.measurement.i1_2
import jp.quasatro.videocutter.App
import jp.quasatro.videocutter.EventBus
import jp.quasatro.videocutter.EventBusProvider
import logging.TaggedLogger
import kotlinx.coroutines.launch

class ConvertActivity : AppCompatActivity() {

    lateinit var mConvertDataManager: ConvertDataRegistry

    lateinit var mEventBus: EventBus

    lateinit var mAdDelegate: i1_2

    // Compose ⇄ ViewModel ⇄ Activity の Flow で状態を受け取る
    val viewModel: ConvertViewModel by viewModels()

    val logger by lazy { TaggedLogger("ConvertActivity") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application object must implement EventBusProvider, and App in the next line, or
        // these casts throw ClassCastException.
        mEventBus = (applicationContext as EventBusProvider).eventBus
        mConvertDataManager = ConvertDataRegistry()
        mAdDelegate = i1_2((applicationContext as App).billingManager)

        // ---------------------------------------
        // 起動 intent
        // ---------------------------------------
        val intent = intent

        // ---------------------------------------
        // パラメタの検証
        // ---------------------------------------
        val targetUri = intent.data ?: run {
            logger.error("invalid data (null)")
            finish()
            return
        }

        // A missing extra reads as UNSET (-1), so an intent without both range values finishes
        // here; a real value of -1 is rejected the same way.
        val startMs: Long = intent.getLongExtra(KEY_START_MS, UNSET.toLong())
        val endMs: Long = intent.getLongExtra(KEY_END_MS, UNSET.toLong())
        if (startMs == UNSET.toLong() || endMs == UNSET.toLong()) {
            logger.error("invalid data ($startMs, $endMs)")
            finish()
            return
        }

        logger.info("uri[$targetUri], range($startMs, $endMs)")

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            mEventBus.events.collect(EventCollector(4, this@ConvertActivity))
        }

        // 復元
        if (savedInstanceState != null) {
            logger.info("データ復帰(アクティビティ復帰)")
            // This is written by onSaveInstanceState. If it is absent, the code falls through to
            // the new-request path below even though a bundle exists.
            val data = savedInstanceState.getParcelable<ConvertData>(KEY_CONVERT_DATA_K)
            if (data != null) {

                viewModel.applyWorkerState(data)

                logger.debug("復帰処理なので後続の処理は不要")

                setContent {
                    ConvertContent(this, viewModel)
                }

                return
            }
        }

        // 新規 or 通知からの起動
        var requestId = intent.getLongExtra(KEY_REQUEST_ID, UNSET.toLong())
        // Only an intent without REQUEST_ID starts new work; a notification intent carries the id
        // of work that is already running.
        if (requestId == UNSET.toLong()) {
            // 新規
            val request: MutableMap<String, Any> = linkedMapOf<String, Any>().apply {
                put(KEY_TARGET_URI, targetUri.toString())
                put(KEY_START_MS, startMs)
                put(KEY_END_MS, endMs)
                put(KEY_OVERWRITE_MODE, intent.getBooleanExtra(KEY_OVERWRITE_MODE, false))
            }

            // The wall-clock time in milliseconds becomes the request id, which later keys the
            // registry and the notification.
            requestId = System.currentTimeMillis()
            request[KEY_REQUEST_ID] = requestId

            val workRequest = OneTimeWorkRequest.Builder(ConvertWorker::class.java)
                .setInputData(Data.Builder().putAll(request).build())
                .build()
            // Under APPEND_OR_REPLACE, a new conversion is chained after any pending
            // "ConvertWorker" work rather than running alongside it; a failed or cancelled chain
            // is replaced.
            WorkManager.getInstance(this)
                .beginUniqueWork("ConvertWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest)
                .enqueue()
        } else {
            logger.info("通知から開いた場合なのでその ID で待ち受ける [$requestId]")
        }

        // These must be set before setContent and before any later onSaveInstanceState, which
        // rebuilds ConvertData from exactly these fields.
        viewModel.requestId = requestId
        viewModel.targetUri = targetUri.toString()
        viewModel.startMs = startMs
        viewModel.endMs = endMs
        viewModel.overWriteMode =
            intent.getBooleanExtra(KEY_OVERWRITE_MODE, false)

        setContent {
            ConvertContent(this, viewModel)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                logger.debug("handle back key")

                val currentState = viewModel.uiStateFlow.value
                // Back returns a result only when status is STATUS_FINISHED. In any other
                // state the default back handling applies.
                if (currentState.status == STATUS_FINISHED) {
                    finishWithResult()
                    return true
                } else {
                    return super.onKeyDown(keyCode, event)
                }
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        logger.debug("save")

        // アクティビティの再生成時にきちんと復帰できるように各フィールド値を保存する

        val currentState = viewModel.uiStateFlow.value

        // The positional defaults are only placeholders; the apply block below overwrites the
        // progress fields with the live UI state.
        val convertData = ConvertData(
            viewModel.requestId,
            viewModel.targetUri?.toUri()!!,
            viewModel.startMs,
            viewModel.endMs,
            null,
            1,
            "",
            ""
        ).apply {
            status = currentState.status
            progressText = currentState.progressText
            debugMessage = currentState.debugMessage
            outputFileUri = currentState.outputFileUri
        }

        outState.putParcelable(KEY_CONVERT_DATA_K, convertData)
    }

    override fun onStart() {
        super.onStart()

        logger.debug("")

        val id = viewModel.requestId

        // onStart runs after onCreate and on each return to the foreground, so progress the worker
        // registered while the screen was hidden is applied here.
        val data = ConvertDataRegistry.dataMap[id]
        if (data != null) {
            logger.info("ConvertData が存在したので UI を再構築する")

            viewModel.applyWorkerState(data)
        }
    }

    fun finishWithResult() {

        val temporaryOutputFilePath = viewModel.uiStateFlow.value.outputFileUri
        val uri = temporaryOutputFilePath?.toUri()

        // 結果を返す ...
        val resultIntent = Intent().apply {
            // With no output URI the result is still RESULT_OK, just without data.
            if (uri != null) {
                logger.debug("data: [$uri]")
                data = uri
            }
        }
        setResult(Activity.RESULT_OK, resultIntent)

        // ... アクティビティは終了
        finish()

        // 通知も消す
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(viewModel.requestId.toInt())
        // The same request id, narrowed to Int, is used as the notification id.
        logger.debug("通知も消す (${viewModel.requestId.toInt()})")

        // ConvertData の登録を削除する
        ConvertDataRegistry.dataMap.remove(viewModel.requestId)
    }

    companion object {
        /**
         * Also used as a Long sentinel via toLong() for the millisecond and request-id extras.
         */
        const val UNSET = -1
        /**
         * Compared with the UI state's status; only this value lets Back return a result.
         */
        const val STATUS_FINISHED = 3

        private const val KEY_TARGET_URI = "TARGET_URI"
        private const val KEY_START_MS = "START_MS"
        private const val KEY_END_MS = "END_MS"
        private const val KEY_REQUEST_ID = "REQUEST_ID"
        /**
         * The same literal is read by VideoEditActivity as its overwrite flag.
         */
        private const val KEY_OVERWRITE_MODE = "OverWriteMode"
        private const val KEY_CONVERT_DATA_K = "ConvertData"
    }
}
