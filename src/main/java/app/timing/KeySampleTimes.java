/*
 * Builds an ordered list of key-sample start times from an mp4parser Track, in the track's
 * timescale units and closed by the track duration, and answers time queries against it. The
 * constructor fills keyTimes once. Every query then scans that list from the front, and the snap
 * and neighbour lookups all go through findNearestKeyTime, converting to and from timescale units
 * around it.
 */
package app.timing;

import kotlin.jvm.internal.Intrinsics;

import com.googlecode.mp4parser.authoring.Track;

import hashing.HashCodes;

import java.util.ArrayList;

import logging.FileLogger;

import kotlin.collections.CollectionsKt;

/**
 * キーサンプル（同期サンプル）の時刻を管理し、
 * 指定時刻に対応するキーサンプルタイムを求める。
 *
 */
final public class KeySampleTimes {
    
    /**
     * Key start times in sample order, in timescale units, ending with the duration; the
     * constructor always leaves at least one entry.
     */
    public final ArrayList<Long> keyTimes;
    public final long timescale;
    public final long duration;




    /**
     * コンストラクタ
     * @param track 対象トラック
     */
    public KeySampleTimes(Track track) {

        ArrayList<Long> keyTimes = new ArrayList<Long>();
        long[] syncSamples = track.getSyncSamples();
        long[] sampleDurations = track.getSampleDurations();
        int nextSyncIndex = 0;
        long timeMs = 0;

        int i = 0;
        for (long duration : sampleDurations) {
            // Sync sample numbers are 1-based, hence the -1, and the single cursor only advances
            // if they are listed in ascending order; timeMs sums raw durations, so it holds
            // timescale units. Example: durations {10,10,10} and sync samples {1,3} give key times
            // 0 and 20.
            if ((nextSyncIndex < syncSamples.length)
                    && (syncSamples[nextSyncIndex] - 1) == i) {
                keyTimes.add(timeMs);
                nextSyncIndex++;
            }
            timeMs += duration;
            i++;
        }

        // Closing the list with the duration lets the last gap end at the track end; with a
        // duration of 30 the example list becomes {0,20,30}.
        keyTimes.add(track.getDuration());

        this.keyTimes = keyTimes;
        this.timescale = track.getTrackMetaData().getTimescale();
        this.duration = track.getDuration();


        // Durationとの完全一致を保証。
        Long last = CollectionsKt.lastOrNull(this.keyTimes);
        if (last == null || last != this.duration) {
            this.keyTimes.add(this.duration);
        }

    }



    /**
     * キーサンプル間の平均間隔を算出する
     * @return 平均間隔 [sec]
     */
    public double averageSampleDuration() {
        long current = 0;
        double total = 0;
        // The differences telescope, so total equals the last key time, and it is divided by the
        // gap count. Example: {0,30,40} with timescale 10 gives 40/2/10 = 2 s.
        for (Long keyTime : keyTimes) {
            total += (keyTime - current);
            current = keyTime;
        }
        FileLogger.debugWithCaller("total[" + total + "], " +
                "keyTimes.size[" + keyTimes.size() + "]" + ", timescale[" + timescale + "]");
        // With no sync samples the list holds only the duration, so the divisor is zero and the
        // double result is Infinity, or NaN if the duration is also zero.
        return ((total / (keyTimes.size() - 1)) / timescale);
    }






    /**
     * 最も近い同期サンプルを指すcut入力時間を返す
     * @param cutHereSec カット時刻 [sec]
     * @return 最も近い同期サンプルのある時刻 [sec]
     */
    public double snapToKeyTime(double cutHereSec) {
        FileLogger.debugWithCaller("keyTimes[" + keyTimes.size() + "], " +
                "cutHereSec[" + cutHereSec + "]ms");

        // The cast truncates toward zero before the search. Example: keys {0,20,30} at timescale
        // 10 turn 2.55 s into 25, which snaps to 30 and returns 3.0 s.
        return (double)findNearestKeyTime((long)(cutHereSec * timescale))/timescale;
    }






    /**
     * キーフレームタイム候補のうち指定した時刻から最も近い時刻を返す
     * @param timeMs  指定時刻
     * @return キータイム
     */
    public long findNearestKeyTime(long timeMs) {
        long result = 0;
        long minDiff = Long.MAX_VALUE;
        // Stops at the first key whose distance grows, which relies on keyTimes being ascending;
        // an equal distance does not stop the scan, so ties go to the later key (25 between 20 and
        // 30 yields 30).
        for (Long keyTime : keyTimes) {
            long diff = Math.abs(keyTime - timeMs);
            if (diff > minDiff) {
                return result;
            } else {
                result = keyTime;
                minDiff = diff;
            }
        }
        return result;
    }






    /**
     * 指定時刻から最も近い次の同期位置を返す。
     * @param cutHereMs カット時刻 [ms]
     * @return 最も近い同期サンプルのある次の時刻 [ms]
     */
    public long nextKeyTime(long cutHereMs) {
        // The result is the key after the nearest key, not after the cut. Example: keys {0,20,30},
        // timescale 10, 1900 ms becomes 19, nearest 20 at index 1, so 30 gives 3000 ms.
        long nearest = findNearestKeyTime((long)(((cutHereMs / 1000.0)) * timescale));
        int nearestIndex = 0;
        for (Long keyTime : keyTimes) {
            if (keyTime == nearest) {
                break;
            }
            nearestIndex++;
        }
        if (nearestIndex == keyTimes.size()) {
            nearestIndex = -1;
        }
        FileLogger.debugWithCaller(cutHereMs + " : index="+nearestIndex+", size="+keyTimes.size());

        // When the nearest key is the last one, the last key is returned; the millisecond
        // conversion uses integer division and truncates.
        return ((nearestIndex+1) < keyTimes.size() ?

                        keyTimes.get(nearestIndex+1): CollectionsKt.last(keyTimes)) * 1000 / timescale;
    }






    /**
     * 指定時刻から最も近い前の同期位置を返す。
     * @param cutHereMs カット時刻 [ms]
     * @return 最も近い同期サンプルのある前の時刻 [ms]
     */
    public long previousKeyTime(long cutHereMs) {
        long nearest;
        nearest = findNearestKeyTime((long)(((double)cutHereMs / 1000.0) * timescale));
        int nearestIndex = 0;
        for (Long keyTime : keyTimes) {
            if (keyTime == nearest) {
                break;
            }
            nearestIndex++;
        }
        if (nearestIndex == keyTimes.size()) {
            nearestIndex = -1;
        }

        FileLogger.debugWithCaller(cutHereMs + " : index="+nearestIndex+", size="+keyTimes.size());
        // When the nearest key is the first one, the first key itself is returned. Example: 2100
        // ms with the same keys finds 20 at index 1 and returns 0 ms.
        return ((nearestIndex - 1) >= 0 ? keyTimes.get(nearestIndex - 1) : CollectionsKt.first(keyTimes)) * 1000 / timescale;
    }

    @Override public String toString() {
        return "KeySampleTimes(keyTimes=" + keyTimes + ", timescale=" + timescale + ", duration=" + duration
                + ')';
    }

    @Override public int hashCode() {
        int hashCode = keyTimes.hashCode();
        hashCode = HashCodes.hashLong(hashCode * 31, 31, timescale);
        return Long.hashCode(duration) + hashCode;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KeySampleTimes)) return false;
        KeySampleTimes that = (KeySampleTimes) other;
        return Intrinsics.areEqual(keyTimes, that.keyTimes) && timescale == that.timescale && duration == that.duration;
    }
}
