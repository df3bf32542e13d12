/*
 * Another memberless MemberState subtype, distinct from IdleState, with one INSTANCE.
 */
package com.jz.main.viewmodel;

public final class MemberIdleState extends MemberState {
    public static final MemberIdleState INSTANCE = new MemberIdleState();
}
