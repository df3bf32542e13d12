/*
 * Empty abstract class that other classes can extend or use as a type.
 */
package com.jz.platform.jz.login.ui.viewmodel;

public abstract class LoginViewModel2 {}
