// Stand-in for the JPush SDK (not served): told the outcome of setting the device's alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
