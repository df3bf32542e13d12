package com.jz.main.viewmodel;

/**
 * Marker base with no members; MemberIdleState and IdleState extend it.
 */
public abstract class MemberState {}
