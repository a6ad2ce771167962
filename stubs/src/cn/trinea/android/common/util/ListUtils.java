package cn.trinea.android.common.util;

import java.util.List;

/**
 * Replacement of a list helper of an outside utility library that no registry serves (own code).
 */
public class ListUtils {

    /** The list's size; 0 for null. */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
