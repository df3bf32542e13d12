/*
 * Immutable value made of a generation number, a page number and an append flag, compared and
 * hashed on all three fields.
 */
package com.jz.main.data;

public final class Ticket {
    public final long generation;
    public final int page;
    public final boolean append;

    /**
     * Equal tickets always have equal hashes, because equals and hashCode both use the same three
     * fields.
     */
    public Ticket(long generation, int page, boolean append) {
        this.generation = generation;
        this.page = page;
        this.append = append;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(generation) * 31;
        int hash2 = com.google.android.gms.internal.location.c_2.A(page, hash, 31);
        return Boolean.hashCode(append) + hash2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Ticket) {
                Ticket other = (Ticket) obj;
                long otherGeneration = other.generation;
                // Any differing field makes two tickets unequal, so page 2 with append and page 2
                // without append in the same generation are distinct.
                if (generation == otherGeneration && page == other.page && append == other.append) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Ticket(generation=" + generation + ", page=" + page + ", append=" + append + ")";
    }
}
