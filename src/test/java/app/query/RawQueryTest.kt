/*
 * Checks that RawQuery returns its text unchanged, binds nothing to the statement, and makes
 * construct throw JsonSyntaxException with the query text as its message.
 */
package app.query

import app.database.SqlStatement
import com.google.gson.JsonSyntaxException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RawQueryTest {
    @Test
    fun keepsTextBindsNothingAndConstructThrowsWithIt() {
        val query = RawQuery("SELECT 1")
        assertEquals("SELECT 1", query.getQuery())
        query.bindArguments(object : SqlStatement {})
        val e = assertThrows(JsonSyntaxException::class.java) { query.construct() }
        assertEquals("SELECT 1", e.message)
    }
}
