package app.database

/**
 * A compiled statement that a query binds its arguments to.
 */
interface SqlStatement
