/*
 * Declares a query's SQL text and how its arguments are bound to a statement.
 */
package app.sqlite

import app.database.SqlStatement

interface SqlQuery {
    fun getQuery(): String?

    fun bindArguments(statement: SqlStatement)
}
