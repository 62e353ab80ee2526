package unnamed

import android.util.Base64

/**
 * The reversible encoding of shared map sources' QR payloads: URL-safe Base64 of the UTF-8 text.
 * decrypt() is the inverse of encrypt().
 */
fun String.encrypt(): String = Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)

fun String.decrypt(): String = String(Base64.decode(this, Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)
