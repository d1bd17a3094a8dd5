package measurement.model

import android.net.Uri
import android.view.InputEvent

/** A source registered from the web: where to fetch each registration, and the page's origin. */
class WebSourceRequest(val registrationUris: List<Uri>, val topOriginUri: Uri, val inputEvent: InputEvent?)
