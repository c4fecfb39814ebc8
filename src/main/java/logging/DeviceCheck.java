package logging;

/** Caches FileLogger's check for a generic (emulator) device. */
public final class DeviceCheck {

    public static boolean checked;

    public static boolean isGenericDevice;
}
