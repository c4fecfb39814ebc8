/*
 * An immutable value holding an int status, progress text, debug message and optional output file
 * URI. It has field-by-field equality and hashing, a readable toString, and a static copy that can
 * keep chosen current fields through a bit mask. ConvertViewModel builds a new instance for every
 * state change and hands it to a StateFlow. That flow compares values with equals, so two states
 * with equal fields count as no change.
 */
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
     * Each bit of mask keeps the current value instead of the argument: 1 status, 2 progressText, 4
     * debugMessage, 8 outputFileUri. For example, 13 = 1|4|8 replaces only progressText.
     */
    public static UiState copy$default(UiState uiState, int status, String progressText, String debugMessage, String outputFileUri, int mask) {
        if ((mask & 1) != 0) {
            status = uiState.status;
        }
        if ((mask & 2) != 0) {
            progressText = uiState.progressText;
        }
        if ((mask & 4) != 0) {
            debugMessage = uiState.debugMessage;
        }
        if ((mask & 8) != 0) {
            outputFileUri = uiState.outputFileUri;
        }
        // The checks run after the mask is applied, so a null argument passes whenever its bit
        // keeps the current value. For example, mask 13 with a null debugMessage passes because
        // bit 4 substitutes the stored string first.
        Intrinsics.checkNotNullParameter(progressText, "progressText");
        Intrinsics.checkNotNullParameter(debugMessage, "debugMessage");
        return new UiState(status, progressText, debugMessage, outputFileUri);
    }

    // --- equals / hashCode（data class 相当） ---

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; null or any non-UiState returns false.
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
        // Intrinsics.areEqual accepts null, so two states with a null outputFileUri compare equal.
        if (!Intrinsics.areEqual(
                outputFileUri,
                ohter.outputFileUri
        )) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the multiplier 31 and maps a null URI to 0,
        // so states that equals treats as equal also get equal hashes.
        int result = Integer.hashCode(status);
        result = 31 * result + progressText.hashCode();
        result = 31 * result + debugMessage.hashCode();
        result = 31 * result + (outputFileUri == null ? 0 : outputFileUri.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. A null URI appears as the text null through
        // string concatenation.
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
