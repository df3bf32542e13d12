/*
 * Empty abstract base type, which ViewTypeMarker extends.
 */
package com.jz.main.ui.adapter;

public abstract class ViewTypeBase {}
