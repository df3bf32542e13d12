/*
 * Memberless MemberState subtype, exposed as one static INSTANCE.
 */
package com.jz.main.viewmodel;

public final class IdleState extends MemberState {
    public static final IdleState INSTANCE = new IdleState();
}
