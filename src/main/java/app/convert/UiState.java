package app.convert;

import kotlin.jvm.internal.Intrinsics;

/**
 * progressText and debugMessage go through Intrinsics.checkNotNullParameter with their names.
 * outputFileUri is never checked and may be null, as in the initial state.
 */
public final class UiState {
    public final int status;
    public final String progressText;
    public final String debugMessage;
    public final String outputFileUri;
    public UiState(int status, String progressText, String debugMessage, String outputFileUri) {
        Intrinsics.checkNotNullParameter(progressText, "progressText");
        Intrinsics.checkNotNullParameter(debugMessage, "debugMessage");
        this.status = status;
        this.progressText = progressText;
        this.debugMessage = debugMessage;
        this.outputFileUri = outputFileUri;
    }

    /**
     * Each bit of i2 keeps the current value instead of the argument: 1 status, 2 progressText, 4
     * debugMessage, 8 outputFileUri. For example, 13 = 1|4|8 replaces only progressText.
     */
    public static UiState copy$default(UiState uiState, int i, String str, String str2, String str3, int i2) {
        if ((i2 & 1) != 0) {
            i = uiState.status;
        }
        if ((i2 & 2) != 0) {
            str = uiState.progressText;
        }
        if ((i2 & 4) != 0) {
            str2 = uiState.debugMessage;
        }
        if ((i2 & 8) != 0) {
            str3 = uiState.outputFileUri;
        }
        Intrinsics.checkNotNullParameter(str, "progressText");
        Intrinsics.checkNotNullParameter(str2, "debugMessage");
        return new UiState(i, str, str2, str3);
    }

    // --- equals / hashCode（data class 相当） ---

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UiState)) return false;
        UiState ohter = (UiState) other;
        if (this.status != ohter.status) return false;
        if (!Intrinsics.areEqual(
                progressText,
                ohter.progressText
        )) return false;
        if (!Intrinsics.areEqual(
                debugMessage,
                ohter.debugMessage
        )) return false;
        if (!Intrinsics.areEqual(
                outputFileUri,
                ohter.outputFileUri
        )) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The 31-multiplier chain runs in the same field order as equals. A null outputFileUri
        // adds 0, so two states that differ only in null versus URI can still collide.
        int result = Integer.hashCode(status);
        result = 31 * result + progressText.hashCode();
        result = 31 * result + debugMessage.hashCode();
        result = 31 * result + (outputFileUri == null ? 0 : outputFileUri.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "UiState(" +
                "status=" +
                status +
                ", progressText=" +
                progressText +
                ", debugMessage=" +
                debugMessage +
                ", outputFileUri=" +
                outputFileUri +
                ')';
    }
}
