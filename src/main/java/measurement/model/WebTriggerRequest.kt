package measurement.model

import android.net.Uri

/** A trigger registered from the web: where to fetch each registration, and its destination. */
class WebTriggerRequest(val registrationUris: List<Uri>, val destination: Uri)
