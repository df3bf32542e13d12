/*
 * Immutable rule made of a popup id, an expected type and a minutes value, with equality and
 * hashing over all three fields.
 */
package com.jz.main.dailygift;

import com.google.android.gms.internal.location.c_2;

public final class DailyGiftRule {

    public final long id;
    public final int expectedType;
    public final int minutes;

    public DailyGiftRule(long id, int expectedType, int minutes) {
        this.id = id;
        this.expectedType = expectedType;
        this.minutes = minutes;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the id's hash times 31, and the type and the minutes are folded in
        // after it.
        int hash = Long.hashCode(id) * 31;
        int hash2 = c_2.A(expectedType, hash, 31);
        return Integer.hashCode(minutes) + hash2;
    }

    @Override
    public final String toString() {
        // The text form is labelled DailyGiftPopupRule rather than with the class name.
        return new StringBuilder("DailyGiftPopupRule(id=").append(id)
                .append(", expectedType=").append(expectedType).append(", minutes=").append(minutes).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DailyGiftRule) {
                DailyGiftRule other = (DailyGiftRule) obj;
                long otherId = other.id;
                // All three fields must match, so two rules with the same id and type but
                // different minutes are unequal.
                if (id == otherId && expectedType == other.expectedType && minutes == other.minutes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
