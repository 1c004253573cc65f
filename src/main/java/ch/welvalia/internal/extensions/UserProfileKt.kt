/*
 * Reads and writes the user profile as JSON in AppSettings, using the same Gson date pattern both
 * ways so stored dates parse back.
 */
package ch.welvalia.internal.extensions

import auth.User
import ch.welvalia.data.settings.AppSettings
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import app.log.WarnUtils

internal fun AppSettings.getUserProfile(): User {
  var user = User()
  // Null or blank stored text yields a default User without writing anything.
  if (!this.getUserProfile().isNullOrBlank()) {
    try {
      val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssz").create()
      user = gson.fromJson(this.getUserProfile(), User::class.java)
    } catch (ex: JsonSyntaxException) {
      WarnUtils.logWarning(this, "Failure to create user profile from string: $this Error msg: ${ex.localizedMessage}")
      // Malformed JSON is overwritten with the default User that is returned.
      this.saveUserProfile(user)
    }
  }
  return user
}

internal fun AppSettings.saveUserProfile(user: User) {
  val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssz").create()
  val userProfileJson = gson.toJson(user)
  this.saveUserProfile(userProfileJson)
}
