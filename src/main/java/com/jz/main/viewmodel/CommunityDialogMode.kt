package com.jz.main.viewmodel

/** Which community dialog is open: a review's thread, the review editor, delete, a save's note or restore. */
enum class CommunityDialogMode { THREAD, REVIEW, DELETE, NOTE, RESTORE }
