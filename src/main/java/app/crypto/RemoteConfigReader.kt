/*
 * Reads typed values from a JSON configuration that loadConfig decrypts from SecretConfig's
 * payload and key on every call. getValue picks a JSONObject getter by the key's ValueType, copies
 * list types element by element into Kotlin lists, and returns null for a missing or JSON-null
 * entry.
 */
package app.crypto

import ch.welvalia.ConfigKey
import org.json.JSONArray
import org.json.JSONObject

object RemoteConfigReader {

    /**
     * Each call decrypts and parses the config at least twice, once for the null check and again
     * for the chosen getter; types without a branch fall through to the raw get().
     */
    internal fun getValue(buildConfig: ConfigKey): Any? = when {
        loadConfig().isNull(buildConfig.name) -> null
        buildConfig.type == ConfigKey.ValueType.DOUBLE -> loadConfig().getDouble(buildConfig.name)
        buildConfig.type == ConfigKey.ValueType.LONG -> loadConfig().getLong(buildConfig.name)
        // For example a LIST_STRING entry ["a","b"] yields listOf("a", "b").
        buildConfig.type == ConfigKey.ValueType.LIST_STRING -> getJsonArray(buildConfig).run { List(length()) { getString(it) } }
        buildConfig.type == ConfigKey.ValueType.LIST_INTEGER -> getJsonArray(buildConfig).run { List(length()) { getInt(it) } }
        buildConfig.type == ConfigKey.ValueType.LIST_DOUBLE -> getJsonArray(buildConfig).run { List(length()) { getDouble(it) } }
        buildConfig.type == ConfigKey.ValueType.LIST_LONG -> getJsonArray(buildConfig).run { List(length()) { getLong(it) } }
        buildConfig.type == ConfigKey.ValueType.LIST_BOOLEAN -> getJsonArray(buildConfig).run { List(length()) { getBoolean(it) } }
        else -> loadConfig().get(buildConfig.name)
    }

    private fun loadConfig() = SecretConfig().run {
        JSONObject(CryptoUtil.decrypt(payload, key))
    }

    private fun getJsonArray(buildConfig: ConfigKey): JSONArray {
        return loadConfig().getJSONArray(buildConfig.name)
    }
}
