package com.jz.main.ui.profile

/** The result of checking a nickname draft against the current nickname. */
internal sealed class NicknameCheck

internal object UnchangedNickname : NicknameCheck()

internal object EmptyNickname : NicknameCheck()

internal object NicknameTooLong : NicknameCheck()

internal data class ValidNickname(val nickname: String) : NicknameCheck()
