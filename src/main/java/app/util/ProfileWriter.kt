package app.util

/**
 * Marks the classes that take part in profile writing; AppUtils and CompatHelper share no member
 * of it.
 */
interface ProfileWriter
