/*
 * Immutable pair of generation and revision counters with value equality, so two tokens match only
 * when both numbers agree.
 */
package com.eldarex.main.data.repository;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

public final class RevisionToken {
    public final long generation;
    public final long revision;

    public RevisionToken(long generation, long revision) {
        this.generation = generation;
        this.revision = revision;
    }

    @Override
    public final String toString() {
        return a_2.l(
                new StringBuilder("Token(generation=").append(this.generation).append(", revision="),
                this.revision,
                ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RevisionToken)) {
            return false;
        } else {
            RevisionToken token = (RevisionToken) other;
            // Generation is compared first, and revision is checked only when the generations are
            // equal.
            if (this.generation != token.generation) {
                return false;
            } else {
                return this.revision == token.revision;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is the generation's hash times 31 plus the revision's hash: generation 1 and
        // revision 2 give 1*31+2 = 33.
        int hash = Long.hashCode(this.generation) * 31;
        return Long.hashCode(this.revision) + hash;
    }
}
