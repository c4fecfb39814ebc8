/*
 * Rebuilds ConvertData from a Parcel by reading fields in the order writeToParcel writes them. It
 * requires a non-null target URI and turns null progress and debug strings into empty strings.
 */
package app.convert;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

// Parcelable.Creator for ConvertData
public final class ConvertDataCreator implements Parcelable.Creator {

    @Override
    public final ConvertData createFromParcel(Parcel source) {
        Intrinsics.checkNotNullParameter(source, "source");
        long readLong = source.readLong();
        // The Uri class loader is passed so that readParcelable can resolve the stored Uri type.
        ClassLoader classLoader = Uri.class.getClassLoader();
        Parcelable targetUri = source.readParcelable(classLoader);
        // Throws if the parcel held a null URI.
        Intrinsics.checkNotNull(targetUri);
        long readStartLong = source.readLong();
        long readEndLong = source.readLong();
        // outputFileUri keeps a null value as read.
        String readOutputFileUri = source.readString();
        int readStatus = source.readInt();
        String readProgressText = source.readString();
        String progressText = readProgressText == null ? "" : readProgressText;
        String readDebugMessage = source.readString();
        String debugMessage = readDebugMessage == null ? "" : readDebugMessage;
        return new ConvertData(readLong, (Uri) targetUri, readStartLong, readEndLong, readOutputFileUri, readStatus, progressText, debugMessage);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConvertData[size];
    }
}
