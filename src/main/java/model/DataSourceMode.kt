package model

/**
 * Where a repository reads its data: the cache or the cloud first, and whether an expired cache counts.
 */
enum class DataSourceMode {
    CACHE_OR_CLOUD,
    CACHE_IF_NOT_EXPIRED_OR_CLOUD,
    CLOUD_OR_CACHE_IF_FAILED,
    CACHE_EVEN_EXPIRED
}
