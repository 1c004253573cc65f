package image

/**
 * Image address resolution that ApplicationModule provides; no member is read in the app.
 */
interface ImageUrlProvider

class ImageUrlProviderImpl : ImageUrlProvider
