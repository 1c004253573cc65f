/*
 * Collects device, build and app identity data once, when the singleton is created, and exposes it
 * to other components. The init block reads the package version and carrier name, restores an
 * affiliation value, works out whether the build changed since the last launch, and then picks a
 * device identifier. A user name and password hash are derived from that identifier. State lives
 * in the preferences file named by AppConfiguration.databaseName plus a separate update-detection
 * file: initDeviceId reads the stored identifier, saveDeviceId writes it and resetDeviceId clears
 * it. The advertising id is filled in later, on the main thread, after a background lookup.
 */
package com.evsanor.pressreader.android.core.configuration

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.edit
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.NDWrapper
import com.evsanor.pressreader.android.permissions.PermissionHelper
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipFile
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so the init work and the identifier choice happen once per injector graph
 * and every consumer shares the same values.
 */
@Singleton
class GeneralInfo @Inject constructor(
    private val context: Context,
) {
    val androidOsVersion: String = Build.VERSION.RELEASE
    val systemManufacturer: String = Build.MANUFACTURER
    val systemModel: String = Build.MODEL
    val packageName: String = context.packageName
    val serviceName: String = context.getString(R.string.service_name)
    val codeVersion: String = "null"
    /**
     * Holds the keys DeviceId.Value, DeviceId.Algorithm and savedAffiliation used below.
     */
    private val pref = context.getSharedPreferences(AppConfiguration.databaseName, Context.MODE_PRIVATE)
    /**
     * Assigned in init: versionName, or empty if that is null, or the literal text "null" if the
     * package lookup fails.
     */
    var appVersion: String
    private val addDeviceId: Boolean = context.resources.getBoolean(R.bool.device_id_includes_package)
    /**
     * Starts at 0 until init reads the stored value; initDeviceId compares it numerically against
     * the companion constants to decide which identifier sources to try.
     */
    private var deviceIdAlgorithm = 0
    private var deviceId: String? = null
    /**
     * Stays null until the asynchronous lookup succeeds, so a reader right after construction sees
     * null; it stays null if Play services are unavailable or the lookup errors.
     */
    var aAId: String? = null
    private var deviceUserName: String? = null
    private var devicePassword: String? = null

    /**
     * Default from resources; restorePreinstalledAffilation may replace it during init.
     */
    private var affiliate = context.resources.getString(R.string.affiliation_postloaded)

    /**
     * Indicates whether the app was updated since the last launch.
     *
     * Beware, it's not a comparison of semantic versions but of build version codes.
     */
    var isApplicationUpdate = false
        private set
    /**
     * Parsed with String.toBoolean, so only the text "true" (in any case) yields true.
     */
    private val isUserIdPackageAppend = context.getString(R.string.user_id_package_append).toBoolean()

    val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Remains -1 when package info is unavailable; fullVersion then shows -1 and update detection
     * compares against -1.
     */
    private var appVersionCode: Long = -1

    val networkOperatorName: String

    val pressReaderBrowserString: String

    val fullVersion: String

    init {
        if (isGooglePlayServicesAvailable) {
            // The advertising id call blocks, so it runs on the io scheduler and the result is
            // delivered on the main thread.
            Single.fromCallable {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aAId = it }, { Timber.e(it) })
        }

        val packageInfo: PackageInfo? = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
            null
        }

        if (packageInfo != null) {
            appVersion = packageInfo.versionName ?: ""
            // The int versionCode is widened to Long to match the value stored for update
            // detection.
            appVersionCode = packageInfo.versionCode.toLong()
        } else {
            appVersion = "null"
        }

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        networkOperatorName = telephonyManager.networkOperatorName
        restorePreinstalledAffilation(context)
        // Read before initDeviceId, which uses it to skip identifier sources whose tier is already
        // at or past the stored algorithm.
        deviceIdAlgorithm = pref.getInt("DeviceId.Algorithm", 0)

        // Must run after appVersionCode is set above, because it compares against and then stores
        // that value.
        initIsApplicationUpdate()
        initDeviceId()

        // Built after appVersion is known; it combines OS release, manufacturer, model, package
        // name and version into one agent string.
        pressReaderBrowserString = String.format(
            "PressReader/%s (Android %s; %s/%s) %s/%s",
            codeVersion,
            Build.VERSION.RELEASE,
            systemManufacturer,
            systemModel,
            packageName,
            appVersion
        )
        // Example: appVersion "5.2", code 512 and package "com.x" give "5.2/512\ncom.x"; Locale.US
        // keeps the digits ASCII.
        fullVersion = String.format(
            Locale.US,
            "%s/%s\n%s",
            appVersion,
            appVersionCode,
            packageName
        )
    }

    /**
     * Returns the lowercase hex SHA digest of the first signing certificate, two characters per
     * byte, or null when there are no signatures or a lookup fails.
     */
    fun getSHA1(): String? {
        try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            if (packageInfo.signatures.isNullOrEmpty()) return null
            val signature = packageInfo.signatures[0]
            val md = MessageDigest.getInstance("SHA")
            md.update(signature.toByteArray())
            val hexString = StringBuffer()
            for (b in md.digest()) {
                // Masking with 0xFF makes the byte unsigned: byte -1 gives "ff", and byte 10 gives
                // "a", which the next line pads to "0a".
                val appendString = Integer.toHexString(0xFF and b.toInt())
                if (appendString.length == 1) hexString.append("0")
                hexString.append(appendString)
            }
            return hexString.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e)
        }
        return null
    }

    val affiliation: String
        get() = affiliate

    /**
     * Hash of the current identifier, or 0 when it is null; it changes whenever
     * createDeviceCredentials adds the package suffix.
     */
    val clientNumber: Int
        get() = deviceId?.hashCode() ?: 0

    /**
     * Adds the package name to the identifier once; the contains check keeps repeated calls from
     * adding it twice. addDeviceId wins over isUserIdPackageAppend: id "abc" and package "com.x"
     * become "abc_com.x" or "abc.com.x". A null id gets no suffix, and the user name then ends in
     * "null".
     */
    private fun createDeviceCredentials() {
        if (deviceId?.contains(packageName) == false) {
            if (addDeviceId) {
                deviceId = "${deviceId}_$packageName"
            } else if (isUserIdPackageAppend) {
                deviceId = "$deviceId.$packageName"
            }
        }
        deviceUserName = "$USER_NAME_PREFIX$deviceId"
        try {
            val md = MessageDigest.getInstance("MD5")
            // The password is the MD5 of the constant word followed by the user name, written in
            // hex.
            md.update((SECRET_WORD + deviceUserName).toByteArray())
            val result = md.digest()
            // BigInteger with signum 1 keeps the value positive, but toString(16) drops leading
            // zeros: a digest starting with byte 0x0a yields 31 characters, so one '0' is
            // prepended to reach 32.
            var md5Str = BigInteger(1, result).toString(16)
            val requiredStringLength = 32
            val paddingRequired = requiredStringLength - md5Str.length
            if (paddingRequired > 0) {
                val padding = StringBuilder(requiredStringLength)
                for (i in 0 until paddingRequired) {
                    padding.append('0')
                }
                padding.append(md5Str)
                md5Str = padding.toString()
            }
            // If MD5 is unavailable this is skipped, and devicePassword keeps its earlier value.
            devicePassword = md5Str
        } catch (e: NoSuchAlgorithmException) {
            Timber.tag(GeneralInfo::class.java.name).e(e, "MD5 algorythm is not supported")
        }
    }

    @JvmName("getDeviceId")
    fun getDeviceId(): String? = deviceId

    fun getDeviceIdAlgorithm(): Int = deviceIdAlgorithm

    @JvmName("getDevicePassword")
    fun getDevicePassword(): String? = devicePassword

    @JvmName("getDeviceUserName")
    fun getDeviceUserName(): String? = deviceUserName

    /**
     * Chooses an identifier by tiers and returns the algorithm used. A valid stored value is kept
     * along with its stored algorithm. Otherwise it tries the IMEI (only at algorithm 0, with the
     * telephony feature and permission), then the Android ID, then a random UUID. Example: a fresh
     * install without the permission skips the IMEI, takes a valid Android ID and returns 3. The
     * result is not persisted; saveDeviceId must be called for the next launch to reuse it.
     */
    fun initDeviceId(): Int {
        deviceId = pref.getString("DeviceId.Value", null)
        if (deviceId != null && isValidDeviceId) {
            createDeviceCredentials()
            return deviceIdAlgorithm
        }
        if (deviceIdAlgorithm < 1 && context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) &&
            PermissionHelper.hasPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            try {
                val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Can throw SecurityException, which is caught below; because the algorithm is
                // already set to IMEI, the Android ID tier still runs.
                deviceId = telephonyManager.deviceId
                deviceIdAlgorithm = DEVICE_ID_IMEI
                if (isValidDeviceId) {
                    createDeviceCredentials()
                    return deviceIdAlgorithm
                }
            } catch (e: SecurityException) {
                Timber.e(e)
            }
        }
        if (deviceIdAlgorithm < DEVICE_ID_ANDROID) {
            deviceId = androidId
            deviceIdAlgorithm = DEVICE_ID_ANDROID
            if (isValidDeviceId) {
                createDeviceCredentials()
                return deviceIdAlgorithm
            }
        }
        if (deviceIdAlgorithm <= DEVICE_ID_UDDI) {
            deviceId = UUID.randomUUID().toString()
            deviceIdAlgorithm = DEVICE_ID_UDDI
        }
        createDeviceCredentials()
        return deviceIdAlgorithm
    }

    private fun initIsApplicationUpdate() {
        val updateDetection = context.getSharedPreferences("update_detection", Context.MODE_PRIVATE)

        // The -10 default is never returned, since the key's presence is checked first.
        isApplicationUpdate = if (updateDetection.contains(PREF_LAST_KNOWN_APP_BUILD_VERSION)) {
            val lastKnownBuildVersion = updateDetection.getLong(PREF_LAST_KNOWN_APP_BUILD_VERSION, -10)
            lastKnownBuildVersion != appVersionCode
        } else {
            // There is no detection of last known version available but we have some data in
            // Preferences. So let's assume app was updated instead of just installed.
            pref.getString("DeviceId.Value", null) != null
        }

        // The current code is always written, so the flag is true only on the first launch after a
        // change: stored 100 and current 101 give true, and 101 is then stored.
        updateDetection.edit { putLong(PREF_LAST_KNOWN_APP_BUILD_VERSION, appVersionCode) }
    }

    private val isGooglePlayServicesAvailable: Boolean
        get() {
            val apiAvailability = GoogleApiAvailability.getInstance()
            // Any result other than SUCCESS, such as an update being required, counts as
            // unavailable, and the advertising id lookup is skipped.
            val result = apiAvailability.isGooglePlayServicesAvailable(context)
            return result == ConnectionResult.SUCCESS
        }

    private val isValidDeviceId: Boolean
        get() {
            return if (deviceId == null) {
                false
            } else {
                // Zeros become spaces and the ends are trimmed, so an all-zero id like "000000"
                // ends up empty and is rejected; "unknown" is rejected too, while "10" trims to
                // "1" and passes.
                var str = deviceId!!.replace('0', ' ')
                str = str.trim { it <= ' ' }
                !(str.isEmpty() || str.equals(
                    "unknown",
                    ignoreCase = true
                ))
            }
        }

    /**
     * Clears only the identifier and its stored keys; the user name and password keep their old
     * values until initDeviceId runs again.
     */
    fun resetDeviceId() {
        deviceId = null
        deviceIdAlgorithm = 0
        pref.edit {
            remove("DeviceId.Value")
            remove("DeviceId.Algorithm")
        }
    }

    /**
     * Stores the identifier after createDeviceCredentials has added the package suffix, so the
     * next initDeviceId reads it back and the contains check prevents a second suffix.
     */
    fun saveDeviceId() {
        pref.edit {
            putString("DeviceId.Value", deviceId)
            putInt("DeviceId.Algorithm", deviceIdAlgorithm)
        }
    }

    /**
     * Persisting the value makes later restores take the saved-value branch.
     */
    fun setAffiliation(affiliation: String) {
        affiliate = affiliation
        pref.edit { putString("savedAffiliation", affiliate) }
    }

    /**
     * A saved affiliation wins. Otherwise, an updated system app looks up its factory APK in
     * /system/app, and a system app that was never updated gets the preloaded string. Any failure
     * is logged and leaves the resource default in place.
     */
    private fun restorePreinstalledAffilation(context: Context) {
        val affiliationWrapper = NDWrapper(pref.getString("savedAffiliation", null))
        val noAffiliation = TextUtils.isEmpty(affiliationWrapper.value)
        if (noAffiliation) {
            try {
                val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    32768
                )
                if (applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0) {
                    val systemAppFolder = File("/system/app")
                    // The filter is used for its side effect of reading the affiliation string
                    // from the APK with the same package name. It returns true only when reading
                    // that APK failed, so apkList holds those APKs for the asset fallback; once a
                    // value is found, later names are skipped.
                    val apkList = systemAppFolder.list { dir, name ->
                        if (name.endsWith(".apk") && TextUtils.isEmpty(affiliationWrapper.value)) {
                            val packageInfoTmpl = context.packageManager
                                .getPackageArchiveInfo(File(systemAppFolder, name).absolutePath, 0)
                            if (packageInfoTmpl != null && packageInfoTmpl.packageName == context.packageName) {
                                try {
                                    packageInfoTmpl.applicationInfo?.sourceDir = File(systemAppFolder, name).absolutePath
                                    packageInfoTmpl.applicationInfo?.publicSourceDir = packageInfoTmpl.applicationInfo?.sourceDir
                                    packageInfoTmpl.applicationInfo?.let { apk ->
                                        val resources = context.packageManager.getResourcesForApplication(apk)
                                        affiliationWrapper.value = resources.getString(
                                            resources.getIdentifier("affiliation_postloaded", "string", packageInfoTmpl.packageName)
                                        )
                                    }
                                    return@list false
                                } catch (e: Exception) {
                                    Timber.e(e)
                                    return@list true
                                }
                            }
                        }
                        return@list false
                    }
                    // Fallback: takes the first line of the text asset from the first listed APK
                    // that contains it; each previous ZipFile is closed before the next one opens.
                    if (TextUtils.isEmpty(affiliationWrapper.value) && apkList != null) {
                        var asset = "assets/affiliation_system.txt"
                        var reader: BufferedReader? = null
                        var zipFile: ZipFile? = null
                        try {
                            for (apkname in apkList) {
                                zipFile?.close()
                                zipFile = ZipFile(File(systemAppFolder, apkname).absolutePath)
                                val entry = zipFile.getEntry(asset)
                                if (entry != null) {
                                    reader = BufferedReader(InputStreamReader(zipFile.getInputStream(entry)))
                                }
                                if (reader != null) {
                                    affiliationWrapper.value = reader.readLine()
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                        } finally {
                            if (reader != null) {
                                try {
                                    reader.close()
                                } catch (e: IOException) {
                                    Timber.e(e)
                                }
                            }
                            if (zipFile != null) {
                                try {
                                    zipFile.close()
                                } catch (e: IOException) {
                                    Timber.e(e)
                                }
                            }
                        }
                    }

                    // Saved through setAffiliation so the next launch takes the
                    // restore-from-preferences path.
                    if (!TextUtils.isEmpty(affiliationWrapper.value)) {
                        setAffiliation(affiliationWrapper.value!!)
                    }
                } else {
                    // This value is not persisted, so it is recomputed on each launch.
                    if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                        affiliate = context.getString(R.string.affiliation_preloaded)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            // The value is non-empty in this branch, so the !! cannot fail.
            affiliate = affiliationWrapper.value!!
        }
    }

    companion object {
        /**
         * initDeviceId compares these codes with < and <=, so their numeric order defines the
         * fallback order of identifier sources.
         */
        const val DEVICE_ID_NONE = 0
        const val DEVICE_ID_IMEI = 1
        private const val DEVICE_ID_ANDROID = 3
        private const val DEVICE_ID_MACADDR = 4
        const val DEVICE_ID_UDDI = 5
        private const val SECRET_WORD = "YOUR_SECRET_WORD"
        private const val USER_NAME_PREFIX = "android_"

        /**
         * Key in the separate update_detection preferences file, not in pref.
         */
        const val PREF_LAST_KNOWN_APP_BUILD_VERSION = "last_known_app_build_version"
    }
}
