/*
 * A second memberless ListState subtype, offered as one shared INSTANCE.
 */
package com.jz.main.viewmodel;

public final class ErrorState4 extends ListState {
    public static final ErrorState4 INSTANCE = new ErrorState4();
}
