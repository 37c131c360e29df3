/*
 * Checks getContraintValues against a brute-force table built from every non-empty subset of the
 * digits 1 to 9.
 */
package com.alvinor.killersudoku.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApplicationUtilTest {

    /** Each cage size and total gives the digits of every set of distinct digits with that sum. */
    @Test
    public void contraintValuesMatchEveryCombinationOfDistinctDigits() {
        int[] masks = new int[1 << 9];
        for (int set = 1; set < masks.length; set++) {
            int size = Integer.bitCount(set);
            int total = 0;
            for (int digit = 1; digit <= 9; digit++) {
                if ((set >> (digit - 1) & 1) == 1) {
                    total += digit;
                }
            }
            // Slot size * 46 + total, with totals from 0 to 45, ORs together the digit bits (bit d
            // - 1 for digit d) of every subset with that size and sum. For example, size 2 with
            // total 3 fits only {1, 2}, giving mask 3.
            masks[size * 46 + total] |= set;
        }
        for (int size = 1; size <= 8; size++) {
            for (int total = 0; total <= 45; total++) {
                assertEquals(size + " cells totalling " + total,
                        masks[size * 46 + total], ApplicationUtil.getContraintValues(size, total));
            }
        }
        // Nine cells can only hold all nine digits, totalling 45, which gives mask 511; no subset
        // has size 10, so that gives 0.
        assertEquals(511, ApplicationUtil.getContraintValues(9, 45));
        assertEquals(0, ApplicationUtil.getContraintValues(10, 45));
    }
}
