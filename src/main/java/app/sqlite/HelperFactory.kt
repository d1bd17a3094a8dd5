package app.sqlite

/** Makes the open helper of a database. */
interface HelperFactory {
    fun createOpenHelper(configuration: HelperConfiguration): OpenHelper
}
