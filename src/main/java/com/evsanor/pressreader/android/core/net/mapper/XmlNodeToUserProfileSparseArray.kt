package com.evsanor.pressreader.android.core.net.mapper

import android.util.SparseArray
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.utils.misc.Extensions
import com.evsanor.pressreader.android.utils.xml.XmlNode
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The <user-profile> of a "get-user-profile" answer as the registration form's fields: each
 * attribute keyed by the id of the form field of the same name ("first-name" -> R.id.first_name).
 * Attributes without a field are left out.
 */
@Singleton
class XmlNodeToUserProfileSparseArray @Inject constructor() : UserSocialProfileMapper<SparseArray<String>> {

    override fun map(xml: XmlNode): SparseArray<String> {
        val context = ServiceLocator.getInstance().context
        val result = SparseArray<String>()
        xml.getChild("user-profile").attributes.forEach { (name, value) ->
            val id = Extensions.getResourceId(context, "id", name.replace('-', '_'))
            if (id != 0) result.put(id, value)
        }
        return result
    }
}
