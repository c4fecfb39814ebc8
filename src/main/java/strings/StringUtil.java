// The outlined steps of a data class's hashCode and toString: hashString adds a string's hash to h
// and multiplies by m; appendAndBuild appends the last field and the closing character and returns
// the text.
package strings;

public final class StringUtil {
    private StringUtil() {
    }

    public static int hashString(int h, int m, String value) {
        return (h + value.hashCode()) * m;
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }
}
