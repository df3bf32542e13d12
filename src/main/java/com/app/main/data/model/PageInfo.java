/*
 * Immutable value holding a page number, a page size and a total item count. Equality, hashing and
 * the text form all use these three fields, and count can be read through both getCount and
 * getTotal.
 */
package com.app.main.data.model;

import org.jetbrains.annotations.NotNull;

public final class PageInfo {
    private final int count;
    private final int page_no;
    private final int page_size;

    /**
     * The argument order is page number, page size, then count. Swapping the first two still
     * compiles, because all three are int.
     */
    public PageInfo(int page_no, int page_size, int count) {
        this.page_no = page_no;
        this.page_size = page_size;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getPageSize() {
        return this.page_size;
    }

    /** The list's total count, which the paging callers read as total. */
    public final int getTotal() {
        return this.count;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 fold: page_no 1, page_size 20 and count 5 give
        // (1*31+20)*31+5 = 1586.
        int hash = Integer.hashCode(this.page_no) * 31;
        int hash2 = (hash + Integer.hashCode(this.page_size)) * 31;
        return Integer.hashCode(this.count) + hash2;
    }

    @NotNull
    @Override
    public final String toString() {
        int page_no = this.page_no;
        int page_size = this.page_size;
        int count = this.count;
        return "PageInfo(page_no=" + page_no + ", page_size=" + page_size + ", count=" + count + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise the object must be a PageInfo whose
        // three fields all match.
        if (this != obj) {
            if (obj instanceof PageInfo) {
                PageInfo other = (PageInfo) obj;
                if (this.page_no == other.page_no && this.page_size == other.page_size && this.count == other.count) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
