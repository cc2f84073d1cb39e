/*
 * Callback that receives a list of name strings once they are loaded.
 */
package app.dubbing;

import java.util.List;

public interface NamesCallback {
    void onNamesLoaded(List<String> list);
}
