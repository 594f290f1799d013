/*
 * Euclid's recursive gcd feeds the running least common multiple in lcmOfArray.
 */
package com.zalnevo.app.global.utils;

/**
 * Least common multiple of numbers (e.g. of grid column counts).
 */
public class GcdLcmUtils {

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    /**
     * The least common multiple of the first n numbers of arr.
     */
    public static int lcmOfArray(int[] arr, int n) {
        int lcm = arr[0];
        for (int i = 1; i < n; i++) {
            // n must be between 1 and arr.length. Dividing before multiplying keeps the running
            // value smaller: for {4, 6, 10} it goes 4/2*6 = 12, then 12/2*10 = 60.
            lcm = lcm / gcd(lcm, arr[i]) * arr[i];
        }
        return lcm;
    }
}
