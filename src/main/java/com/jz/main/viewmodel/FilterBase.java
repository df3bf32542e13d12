/*
 * Abstract base with no members, extended by the FilterOption values.
 */
package com.jz.main.viewmodel;

public abstract class FilterBase {}
