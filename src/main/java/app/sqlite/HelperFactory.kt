package app.sqlite

/** Makes the open helper of a database. */
interface HelperFactory {
    fun createTypefaceLoader(configuration: HelperConfiguration): OpenHelper
}
