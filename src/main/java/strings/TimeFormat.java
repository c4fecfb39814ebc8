// The outlined step of a string template: format(value, before, after) is a StringBuilder holding
// before, value and after, for the caller to go on appending.
package strings;

public final class TimeFormat {
    private TimeFormat() {
    }

    public static StringBuilder format(long value, String before, String after) {
        return new StringBuilder(before).append(value).append(after);
    }
}
