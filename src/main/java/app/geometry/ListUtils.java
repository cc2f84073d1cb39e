package app.geometry;

import java.util.List;

public class ListUtils {

    /**
     * Checks if a list is empty.
     * A {@code null}-reference will be regarded as empty.
     *
     * @param list The list to check. {@code null} is allowed.
     * @return {@code true}, if the list is empty, {@code false} otherwise.
     */
    public static boolean isEmpty(List list) {
        // The null test must come first, since size() on null would throw.
        return list == null || list.size() == 0;
    }
}
