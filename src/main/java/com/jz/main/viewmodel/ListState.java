/*
 * Abstract base for the empty, error and loaded list state objects.
 */
package com.jz.main.viewmodel;

public abstract class ListState {}
