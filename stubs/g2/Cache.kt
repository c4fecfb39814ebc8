// Join: the compiled-form names g2.e_2 and g2.h are media3's NoOpCacheEvictor and SimpleCache.
package g2

typealias e_2 = androidx.media3.datasource.cache.NoOpCacheEvictor

typealias h = androidx.media3.datasource.cache.SimpleCache
