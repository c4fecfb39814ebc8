/*
 * Holds the conversion parameters and one mutable UI state flow, and exposes that flow read-only
 * as uiState. The constructor reads the target URI, the start and end times, the request id and
 * the overwrite flag from the SavedStateHandle. Missing numbers default to -1 and a missing flag
 * to false. applyWorkerState copies a worker's parameters into these fields and replaces the whole
 * state. setProgressText swaps only the progress text. Both write the flow through compareAndSet
 * loops, so a concurrent writer cannot be silently overwritten between the read and the write.
 */
package app.convert;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ConvertViewModel extends AndroidViewModel {

    // SSOT
    public final MutableStateFlow<UiState> uiStateFlow;

    // 変換パラメータ
    public String targetUri;
    public long startMs;
    public long endMs;
    public long requestId;
    public boolean overWriteMode;

    /**
     * A read-only view over the same flow as uiStateFlow, created once in the constructor. Writes
     * made through uiStateFlow show up here.
     */
    public final StateFlow<UiState> uiState;

    public ConvertViewModel(
            Application application,
            SavedStateHandle handle
    ) {
        super(application);

        // Both checks throw on null before any field is read or set.
        Intrinsics.checkNotNullParameter(
                application,
                "application"
        );
        Intrinsics.checkNotNullParameter(
                handle,
                "handle"
        );

        // ★ Navigation arguments from handle
        targetUri = (String) handle.get("TARGET_URI");
        Long start = (Long) handle.get("START_MS");
        // A missing START_MS entry leaves -1; END_MS and REQUEST_ID below use the same default. An
        // entry stored under another numeric type, such as Integer, fails the Long cast with
        // ClassCastException.
        startMs = start != null ? start.longValue() : -1L;
        Long end = (Long) handle.get("END_MS");
        endMs = end != null ? end.longValue() : -1L;
        Long id = (Long) handle.get("REQUEST_ID");
        requestId = id != null ? id.longValue() : -1L;
        // Boolean.TRUE.equals yields false for a missing entry or a non-Boolean entry instead of
        // throwing.
        overWriteMode = Boolean.TRUE.equals(handle.get("OverWriteMode"));

        // ★ SSOT
        uiStateFlow = StateFlowKt.MutableStateFlow(new UiState(
                1,
                "",
                "",
                null
        ));

        // ★ UI 用
        uiState = FlowKt.asStateFlow(uiStateFlow);
    }

    // =========================
    // SSOT 更新操作
    // =========================

    /**
     * Worker の状態を反映
     */
    public final void applyWorkerState(
            ConvertData workerState
    ) {
        // Overwrites all four parameters before the state is published. targetUri keeps the string
        // form of the worker's URI, not the URI object.
        requestId = workerState.requestId;
        targetUri = workerState.targetUri.toString();
        startMs = workerState.startMs;
        endMs = workerState.endMs;

        boolean x;
        // The new state never uses the read value. The loop only retries compareAndSet until it
        // returns true.
        do {
            UiState value = uiStateFlow.getValue();
            x = uiStateFlow.compareAndSet(value, new UiState(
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
        Intrinsics.checkNotNullParameter(
                text,
                "text"
        );

        // Mask 13 replaces only progressText. The other fields come from the value read in the
        // same pass, and the pass repeats until compareAndSet returns true.
        while ( true ) {
            UiState value = uiStateFlow.getValue();
            if ( uiStateFlow.compareAndSet(
                    value,
                    UiState.copy$default(value, 0, text, null, null, 13)
            ) )
                return;
        }
    }

}
