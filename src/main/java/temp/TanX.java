/*
 * Writes a debug log line under a fixed tag; a null message prints as "null".
 */
package temp;

/**
 * 调试日志
 */
public class TanX {
    public static void Log(String msg) {
        android.util.Log.d("TanX", String.valueOf(msg));
    }
}
