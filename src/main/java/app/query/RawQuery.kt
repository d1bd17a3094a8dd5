/*
 * Holds one SQL text. As an SqlQuery it returns that text and binds no arguments; as a gson
 * ObjectConstructor it never builds anything.
 */
package app.query

import app.database.SqlStatement
import app.sqlite.SqlQuery
import com.google.gson.internal.ObjectConstructor

class RawQuery() : ObjectConstructor<Any>, SqlQuery {
    companion object {
        @JvmField
        var instance: RawQuery? = null
    }

    /**
     * Stays null after the no-argument constructor; getQuery then returns null and construct
     * throws with a null message.
     */
    @JvmField
    var query : String? = null


    constructor(query: String) : this() {
        this.query = query

    }

    // Always fails, using the stored text as the message
    override fun construct() : Any {
        throw com.google.gson.JsonSyntaxException(query)
    }

    override fun getQuery(): String? {
        return query
    }
    override fun bindArguments(statement: SqlStatement) {
    }
}
