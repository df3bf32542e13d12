/*
 * Two step values, 7 then 30; the final array's elements stay writable.
 */
package app.res2;

public abstract class ProfileStepValues {
    public static final int[] stepValues = new int[] { 7, 30 };
}
