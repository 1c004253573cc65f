package fallback

/**
 * The handler a caller of FileUtil.unzip may give for what cannot be unpacked; unzip only hands it
 * on to the nested archives it unpacks. No caller gives one yet (they pass null), so it declares
 * nothing.
 */
interface UnzipFallback
