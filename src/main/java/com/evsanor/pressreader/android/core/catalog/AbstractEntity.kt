/*
 * Gives catalog entities a service id, left at -1 until assigned.
 */
package com.evsanor.pressreader.android.core.catalog

abstract class AbstractEntity {
    var serviceId = -1L
}
