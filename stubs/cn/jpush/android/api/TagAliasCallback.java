/*
 * Stand-in for the JPush push service SDK (cn.jpush.android.api), which is not rebuilt: only the
 * members the app calls.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
