/*
 * Memberless abstract base type; it can only be used through subclasses.
 */
package com.jz.main.viewmodel;

public abstract class DetailState {}
