package support

import java.net.HttpURLConnection

/** The connection of a request that has been sent. */
class HttpResponse(val connection: HttpURLConnection)
