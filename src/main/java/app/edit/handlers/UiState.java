/*
 * Immutable snapshot of the edit screen's player and range state, with value equality, hashing and
 * a readable string over all eleven fields. copy builds a changed snapshot by taking each field
 * either from a source state or from an argument, so callers can replace a few fields and keep the
 * rest. VideoEditRunnable and VideoEditTask update a MutableStateFlow of these snapshots this way,
 * inside compareAndSet retry loops.
 */
package app.edit.handlers;

import kotlin.jvm.internal.Intrinsics;

import app.timing.KeySampleTimes;

public final class UiState {
    public final long currentPositionMs;
    public final long durationMs;
    public final boolean highSpeedMode;
    public final boolean initialized;
    public final boolean isLoading;
    public final boolean isMuted;
    public final boolean isPlaying;
    /**
     * May be null; equals treats two nulls as equal, and hashCode counts null as 0.
     */
    public final KeySampleTimes keyFrames;
    public final long rangeEndMs;
    public final long rangeStartMs;
    public final boolean showTutorial;

    /**
     * The parameters run in a different order from the field declarations. Swapping two long
     * arguments still compiles but mixes up the range or position.
     */
    public UiState(long rangeStartMs, long rangeEndMs, long durationMs, KeySampleTimes keyFrames,
                   boolean isPlaying, boolean isMuted, long currentPositionMs, boolean highSpeedMode,
                   boolean isLoading, boolean initialized, boolean showTutorial) {
        this.rangeStartMs = rangeStartMs;
        this.rangeEndMs = rangeEndMs;
        this.durationMs = durationMs;
        this.keyFrames = keyFrames;
        this.isPlaying = isPlaying;
        this.isMuted = isMuted;
        this.currentPositionMs = currentPositionMs;
        this.highSpeedMode = highSpeedMode;
        this.isLoading = isLoading;
        this.initialized = initialized;
        this.showTutorial = showTutorial;
    }

    // Each bit set in mask keeps the source's value for that field; "initialized" has no
    // parameter and becomes true when its bit is clear.
    public static UiState copy(UiState uiState, long rangeStartMs, long rangeEndMs, long durationMs,
                               KeySampleTimes keyFrames, boolean isPlaying, boolean isMuted, long currentPositionMs,
                               boolean highSpeedMode, boolean isLoading, boolean showTutorial, int mask) {
        long newRangeStartMs;
        long newRangeEndMs;
        long newDurationMs;
        KeySampleTimes newKeyFrames;
        boolean newIsPlaying;
        boolean newIsMuted;
        long newCurrentPositionMs;
        boolean newHighSpeedMode;
        boolean newIsLoading;
        boolean newInitialized;
        boolean newShowTutorial;
        // Example: mask 1023 has bits 1 through 512 set, so every field through initialized comes
        // from uiState and only showTutorial comes from its argument. Mask 0 takes every field
        // from the arguments and forces initialized to true.
        if ((mask & 1) != 0) {
            newRangeStartMs = uiState.rangeStartMs;
        } else {
            newRangeStartMs = rangeStartMs;
        }
        if ((mask & 2) != 0) {
            newRangeEndMs = uiState.rangeEndMs;
        } else {
            newRangeEndMs = rangeEndMs;
        }
        if ((mask & 4) != 0) {
            newDurationMs = uiState.durationMs;
        } else {
            newDurationMs = durationMs;
        }
        if ((mask & 8) != 0) {
            newKeyFrames = uiState.keyFrames;
        } else {
            newKeyFrames = keyFrames;
        }
        if ((mask & 16) != 0) {
            newIsPlaying = uiState.isPlaying;
        } else {
            newIsPlaying = isPlaying;
        }
        if ((mask & 32) != 0) {
            newIsMuted = uiState.isMuted;
        } else {
            newIsMuted = isMuted;
        }
        if ((mask & 64) != 0) {
            newCurrentPositionMs = uiState.currentPositionMs;
        } else {
            newCurrentPositionMs = currentPositionMs;
        }
        if ((mask & 128) != 0) {
            newHighSpeedMode = uiState.highSpeedMode;
        } else {
            newHighSpeedMode = highSpeedMode;
        }
        if ((mask & 256) != 0) {
            newIsLoading = uiState.isLoading;
        } else {
            newIsLoading = isLoading;
        }
        if ((mask & 512) != 0) {
            newInitialized = uiState.initialized;
        } else {
            // Because of this branch, copy can never turn initialized from true to false. Only the
            // constructor can build a state with it false.
            newInitialized = true;
        }
        if ((mask & 1024) != 0) {
            newShowTutorial = uiState.showTutorial;
        } else {
            newShowTutorial = showTutorial;
        }
        return new UiState(newRangeStartMs, newRangeEndMs, newDurationMs, newKeyFrames, newIsPlaying, newIsMuted,
                newCurrentPositionMs, newHighSpeedMode, newIsLoading, newInitialized, newShowTutorial);
    }

    /**
     * Compares the fields in constructor order. Longs and booleans compare by value, and keyFrames
     * goes through Intrinsics.areEqual, which handles null on either side.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        if (this.rangeStartMs != uiState.rangeStartMs) {
            return false;
        }
        if (this.rangeEndMs != uiState.rangeEndMs) {
            return false;
        }
        if (this.durationMs != uiState.durationMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keyFrames, uiState.keyFrames)) {
            return false;
        }
        if (this.isPlaying != uiState.isPlaying) {
            return false;
        }
        if (this.isMuted != uiState.isMuted) {
            return false;
        }
        if (this.currentPositionMs != uiState.currentPositionMs) {
            return false;
        }
        if (this.highSpeedMode != uiState.highSpeedMode) {
            return false;
        }
        if (this.isLoading != uiState.isLoading) {
            return false;
        }
        if (this.initialized != uiState.initialized) {
            return false;
        }
        return this.showTutorial == uiState.showTutorial;
    }

    /**
     * Adds each field's hash to a running value and multiplies by 31, in constructor order.
     * showTutorial is added last, with no multiply. Int overflow wraps silently, which is
     * acceptable for a hash.
     */
    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so longs that differ only above bit 31
        // still change the hash. For example, d(0, 31, 5) is (0 + 5) * 31 = 155.
        int rangeHash = d(d(Long.hashCode(this.rangeStartMs) * 31, 31, this.rangeEndMs), 31,
                this.durationMs);
        KeySampleTimes keySampleTimes = this.keyFrames;
        int hash = e(e(e(d(e(e(
                (rangeHash + (keySampleTimes == null ? 0 : keySampleTimes.hashCode())) * 31, 31, this.isPlaying),
                31, this.isMuted), 31, this.currentPositionMs), 31, this.highSpeedMode), 31, this.isLoading),
                31, this.initialized);
        return Boolean.hashCode(this.showTutorial) + hash;
    }

    /** Adds v's hash to h, then multiplies by m (the step of a data-class hash). */
    private static int d(int h, int m, long v) {
        return (h + Long.hashCode(v)) * m;
    }

    /**
     * Boolean counterpart of d. Boolean.hashCode gives 1231 for true and 1237 for false, so a
     * flipped flag always changes the sum.
     */
    private static int e(int h, int m, boolean v) {
        return (h + Boolean.hashCode(v)) * m;
    }

    /**
     * keyFrames prints through its own toString, or as null.
     */
    @Override
    public final String toString() {
        return "UiState(rangeStartMs=" + this.rangeStartMs + ", rangeEndMs=" + this.rangeEndMs + ", durationMs=" + this.durationMs + ", keyFrames=" + this.keyFrames + ", isPlaying=" + this.isPlaying + ", isMuted=" + this.isMuted + ", currentPositionMs=" + this.currentPositionMs + ", highSpeedMode=" + this.highSpeedMode + ", isLoading=" + this.isLoading + ", initialized=" + this.initialized + ", showTutorial=" + this.showTutorial + ")";
    }
}
