package androidx.activity.result

/**
 * One saved recovery: the media type, when it was recovered and where the copy went.
 */
class RecoveryRecord(val type: String, val date: String, val path: String)
