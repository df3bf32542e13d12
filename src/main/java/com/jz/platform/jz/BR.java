/*
 * Integer ids for bindable properties, numbered from 0. _all is the data-binding id that signals
 * that every property changed.
 */
package com.jz.platform.jz;

public class BR {
  public static final int _all = 0;
  public static final int category = 1;
  public static final int game = 2;
  public static final int isPremium = 3;
  public static final int isSelected = 4;
  public static final int privilege = 5;
  public static final int tag = 6;
  /**
   * This is assigned in a static initializer, so unlike the others it is not a compile-time
   * constant.
   */
  public static final int viewModel;

  static {
    viewModel = 7;
  }
}
