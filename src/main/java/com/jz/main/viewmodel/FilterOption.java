/*
 * Two FilterBase objects, FIRST and SECOND, told apart only by identity.
 */
package com.jz.main.viewmodel;

public final class FilterOption extends FilterBase {
    public static final FilterOption FIRST = new FilterOption();
    public static final FilterOption SECOND = new FilterOption();
}
