/*
 * Keeps process-wide consent state: the purpose each product falls under and the consent mode
 * chosen for each purpose. init builds the single instance once, with Moshi adapters for both
 * maps, and the constructor loads that state from preferences. getInstance fails until init has
 * run. When consent is not required, stored data is wiped and consents stays empty. The consents
 * property inverts the product mapping and attaches a mode to each purpose.
 */
package app.consents

import android.annotation.SuppressLint
import android.content.Context
import app.consent.ConsentMode
import app.consent.ConsentOptions
import app.consent.ConsentPurpose
import app.consent.Purpose
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.piano.android.consents.models.Consent
import java.util.Collections

class PianoConsents(
    val consentConfiguration: ConsentOptions,
    private val prefsStorage: ConsentsPrefsStorage,
    private val purposesAdapter: JsonAdapter<*>,
    private val consentModesAdapter: JsonAdapter<*>
) {
    /**
     * This map starts from the default mapping only when consent is required; otherwise it stays
     * empty.
     */
    private val purposesByProduct: MutableMap<ConsentPurpose, Purpose> =
        if (consentConfiguration.required) DEFAULT_PURPOSES_MAP.toMutableMap() else mutableMapOf()

    private val consentModes: MutableMap<Purpose, ConsentMode> =
        mutableMapOf()

    /**
     * There are three start states. If consent is not required, storage is wiped. If it is
     * required but no consents are stored, the configured extras are laid over the defaults and
     * replace any product they share with them. Otherwise the stored state is restored.
     */
    init {
        when {
            !consentConfiguration.required -> {
                prefsStorage.consents = ""
                prefsStorage.purposes = ""
            }
            prefsStorage.consents.isEmpty() -> {
                @Suppress("UNCHECKED_CAST")
                (consentConfiguration.extras as Map<ConsentPurpose, Purpose>?)?.let(purposesByProduct::putAll)
            }
            else -> {
                // Restore the stored purposes mapping and consent modes
                if (prefsStorage.purposes.isNotEmpty()) {
                    // A parsed stored mapping replaces the defaults entirely rather than merging
                    // with them, while a null parse result keeps the defaults.
                    @Suppress("UNCHECKED_CAST")
                    val purposesMapping =
                        purposesAdapter.fromJson(prefsStorage.purposes) as Map<ConsentPurpose, Purpose>?
                    purposesMapping?.let {
                        purposesByProduct.clear()
                        purposesByProduct.putAll(it)
                    }
                }
                // The consents string is non-empty in this branch, and the parsed modes go into
                // the still-empty map.
                @Suppress("UNCHECKED_CAST")
                val savedConsents = consentModesAdapter.fromJson(prefsStorage.consents) as Map<Purpose, ConsentMode>?
                savedConsents?.let(consentModes::putAll)
            }
        }
    }

    /**
     * This is a read-only view backed by the live map, so later changes to the mapping show
     * through it.
     */
    val productsToPurposesMapping: Map<ConsentPurpose, Purpose>
        get() = Collections.unmodifiableMap(purposesByProduct)

    /**
     * Inverts the mapping; for example, ID, VX and ESP all group under PERSONAL_RELATIONSHIP.
     */
    private fun groupPurposesByCategory(): Map<Purpose, List<ConsentPurpose>> =
        purposesByProduct.entries.groupBy({ it.value }, { it.key })

    /**
     * The result is keyed by purpose, and only purposes that some product maps to appear. For
     * example, with the default mapping and stored modes {ADVERTISING: M}, ADVERTISING gets M with
     * products DMP and SOCIAL_FLOW, and AUDIENCE_MEASUREMENT, which has no stored mode, gets
     * OPT_IN. With no stored modes at all, every purpose gets NOT_ACQUIRED.
     */
    val consents: Map<Purpose, Consent>
        get() {
            if (!consentConfiguration.required) return emptyMap()
            // Without any stored modes every purpose counts as not acquired
            val isDefault = consentModes.isEmpty()
            return groupPurposesByCategory().mapValues {
                Consent(
                    mode = if (isDefault) {
                        ConsentMode.NOT_ACQUIRED
                    } else {
                        consentModes[it.key] ?: ConsentMode.OPT_IN
                    },
                    products = it.value
                )
            }
        }

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to the unlocked reads in
         * init and getInstance.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PianoConsents? = null

        /**
         * Throws IllegalStateException until init has stored an instance.
         */
        fun getInstance(): PianoConsents = instance ?: error(
            "Piano Consent Storage is not initialized! " +
                "Make sure that you initialize it"
        )

        /**
         * Uses double-checked locking. The first check skips the lock once the instance exists,
         * and the second, inside the lock, stops two racing threads from both building it. Later
         * calls ignore their arguments and return the first instance.
         */
        fun init(
            context: Context,
            consentConfiguration: ConsentOptions = ConsentOptions()
        ): PianoConsents {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        val moshi = Moshi.Builder()
                            .add(ConsentAdapterFactory)
                            .build()
                        val purposesAdapter =
                            moshi.adapter<Map<ConsentPurpose, Purpose>>(
                                Types.newParameterizedType(
                                    Map::class.java,
                                    ConsentPurpose::class.java,
                                    Purpose::class.java
                                )
                            )
                        val consentsAdapter =
                            moshi.adapter<Map<Purpose, ConsentMode>>(
                                Types.newParameterizedType(
                                    Map::class.java,
                                    Purpose::class.java,
                                    ConsentMode::class.java
                                )
                            )
                        // The storage is given the application context rather than the passed
                        // context, so the singleton does not hold onto a shorter-lived context.
                        instance = PianoConsents(
                            consentConfiguration = consentConfiguration,
                            prefsStorage = ConsentsPrefsStorage(context.applicationContext),
                            purposesAdapter = purposesAdapter,
                            consentModesAdapter = consentsAdapter
                        )
                    }
                }
            }
            return getInstance()
        }

        /**
         * Several products share one purpose here, such as ID, VX and ESP, which is why consents
         * groups products by purpose.
         */
        internal val DEFAULT_PURPOSES_MAP: Map<ConsentPurpose, Purpose> =
            mapOf(
                ConsentPurpose.PA to Purpose.AUDIENCE_MEASUREMENT,
                ConsentPurpose.DMP to Purpose.ADVERTISING,
                ConsentPurpose.COMPOSER to Purpose.CONTENT_PERSONALISATION,
                ConsentPurpose.ID to Purpose.PERSONAL_RELATIONSHIP,
                ConsentPurpose.VX to Purpose.PERSONAL_RELATIONSHIP,
                ConsentPurpose.ESP to Purpose.PERSONAL_RELATIONSHIP,
                ConsentPurpose.SOCIAL_FLOW to Purpose.ADVERTISING
            )
    }
}
