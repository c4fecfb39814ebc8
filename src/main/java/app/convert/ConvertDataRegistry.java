/*
 * Keeps ConvertData in one static HashMap shared by all registry instances; registering an id
 * again replaces its earlier data.
 */
package app.convert;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

// Conversion data by request id
public final class ConvertDataRegistry {

    public static final HashMap<Long, ConvertData> dataMap = new HashMap<>();

    public void register(long requestId, ConvertData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Long key = requestId;
        dataMap.put(key, data);
    }
}
