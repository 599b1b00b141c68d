package com.dravotec.xvmgr.detailView;

/**
 * Orders strings so that runs of digits compare by numeric value, which puts "disk9" before
 * "disk10". Null arguments throw NullPointerException.
 */
public class NumericStringCompare {

    private static final String CLASS_NAME = "NumericStringCompare";

    /**
     * Compares two strings, treating runs of digits as numbers.
     * 
     * @param str1
     *            first string to compare
     * @param str2
     *            second string to compare
     * @return 0 if the strings are equal; less than zero if the first string is
     *         numerically or lexicographically smaller than second string; or
     *         greater than zero if the first string is numerically or
     *         lexicographically larger than second string.
     */
    public static int compare(String str1, String str2) {

        int index1 = 0;
        int index2 = 0;

        int str1Length = str1.length();
        int str2Length = str2.length();

        while (index1 < str1Length && index2 < str2Length) {
            char ch1 = str1.charAt(index1);
            char ch2 = str2.charAt(index2);

            if (Character.isDigit(ch1) && Character.isDigit(ch2)) {

                // advance each index past the end of its run of digits
                int startIndex1 = index1;
                // The pre-increment skips the first digit, which is already known to be one. The
                // loop stops at the first non-digit or at the end of the string.
                while (++index1 < str1Length
                                && Character.isDigit(str1.charAt(index1))) {
                }

                int startIndex2 = index2;
                while (++index2 < str2Length
                                && Character.isDigit(str2.charAt(index2))) {
                }

                // a longer run of digits is the larger number
                int lengthDiff = (index1 - startIndex1)
                                - (index2 - startIndex2);

                // Leading zeros count toward the length, so "007" sorts after "7".
                if (lengthDiff != 0) {
                    return lengthDiff;
                }

                // For digit runs of equal length, string order is numeric order ("19" before
                // "23"). Equal runs continue the scan after both runs.
                int compare = str1.substring(startIndex1, index1).compareTo(
                                str2.substring(startIndex2, index2));

                if (compare != 0) {
                    return compare;
                }
            }
            else {
                // Raw char difference, so case matters: 'B' (66) sorts before 'a' (97).
                int diff = ch1 - ch2;

                if (diff != 0) {
                    return diff;
                }
                index1++;
                index2++;
            }
        }
        // A string that is a prefix of the other sorts first, so "ab" comes before "abc".
        if (index1 < str1Length) {
            return 1;
        }
        if (index2 < str2Length) {
            return -1;
        }
        return 0;
    }
}
