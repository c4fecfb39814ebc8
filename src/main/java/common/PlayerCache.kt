package common

import androidx.media3.datasource.cache.SimpleCache

/** The players' media cache, made once by the first player and shared by every later one. */
object PlayerCache {
    var cache: SimpleCache? = null
}
