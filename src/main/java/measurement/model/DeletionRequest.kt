package measurement.model

import android.net.Uri

/** Which registrations to delete: those of these domains and origins. */
class DeletionRequest(val domainUris: List<Uri>, val originUris: List<Uri>)
