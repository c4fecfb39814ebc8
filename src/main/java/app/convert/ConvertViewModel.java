package app.convert;

import C7.j_2;

import P7.H_2;
import P7.M_2;
import P7.X_2;

import android.app.Application;

import androidx.lifecycle.T_2;

/**
 * Keeps the conversion parameters plus one UiState flow that both update methods write through.
 */
public final class ConvertViewModel extends androidx.lifecycle.a_2 {

    // SSOT
    public final X_2 uiStateFlow;

    // 変換パラメータ
    public String targetUri;
    public long startMs;
    public long endMs;
    public long requestId;

    public final H_2 uiStateHolder;

    public ConvertViewModel(
            Application application,
            T_2 handle
    ) {
        super(application);

        j_2.e(
                application,
                "application"
        );
        j_2.e(
                handle,
                "handle"
        );

        a2.c_2.s(new U1.a_2(4));

        // ★ Navigation arguments from handle
        targetUri = (String) handle.a("TARGET_URI");
        Long start = (Long) handle.a("START_MS");
        // A missing START_MS, END_MS or REQUEST_ID becomes -1, while a missing TARGET_URI leaves
        // targetUri null.
        startMs = start != null ? start.longValue() : -1L;
        Long end = (Long) handle.a("END_MS");
        endMs = end != null ? end.longValue() : -1L;
        Long id = (Long) handle.a("REQUEST_ID");
        requestId = id != null ? id.longValue() : -1L;
        Boolean overwriteMode = (Boolean) handle.a("OverWriteMode");

        // ★ SSOT
        uiStateFlow = M_2.b(new UiState(
                1,
                "",
                "",
                null
        ));

        // ★ UI 用
        uiStateHolder = new H_2(uiStateFlow);

        M_2.a(0, 7);
    }

    // =========================
    // SSOT 更新操作
    // =========================

    /**
     * Worker の状態を反映
     */
    public final void applyWorkerState(
            WorkerState workerState
    ) {
        // The parameters are overwritten before the state, so they always follow the latest worker
        // snapshot.
        requestId = workerState.requestId;
        targetUri = workerState.targetUri.toString();
        startMs = workerState.startMs;
        endMs = workerState.endMs;

        boolean x;
        // The new state never uses the read value. The loop only retries uiStateFlow.h until it
        // returns true.
        do {
            UiState value = (UiState) uiStateFlow.getValue();
            x = uiStateFlow.h(value, new UiState(
                    workerState.status,
                    workerState.progressText,
                    workerState.debugMessage,
                    workerState.outputFileUri
            ));

        } while ( !x);
    }

    /**
     * 進捗メッセージのみ更新
     */
    public final void setProgressText(
            String text
    ) {
        j_2.e(
                text,
                "text"
        );

        // Mask 13 replaces only progressText. The other fields come from the value read in the
        // same pass, and the pass repeats until h returns true.
        while ( true ) {
            UiState value = (UiState) uiStateFlow.getValue();
            if ( uiStateFlow.h(
                    value,
                    UiState.copy$default(value, 0, text, null, null, 13)
            ) )
                return;
        }
    }

}
