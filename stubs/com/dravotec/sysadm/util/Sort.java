// Framework replacement (stubs/): in-place sorts of a[from..to) by a "less" predicate.
package com.dravotec.sysadm.util;

public class Sort {

    public static void insertion_sort(Object[] a, int from, int to, BinaryPredicate less) {
        for (int i = from + 1; i < to; i++) {
            Object x = a[i];
            int j = i;
            for (; j > from && less.apply(x, a[j - 1]); j--) {
                a[j] = a[j - 1];
            }
            a[j] = x;
        }
    }

    /** Insertion sort keeps equal elements in their order, so it is stable. */
    public static void stable_sort(Object[] a, int from, int to, BinaryPredicate less) {
        insertion_sort(a, from, to, less);
    }
}
