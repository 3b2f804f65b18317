/*
 * Holds business error codes; shouldOpenVipPage is true only for 34028, 34040 and 34041.
 */
package com.privelor.network

object BusinessErrorCode {

    const val AI_MODEL_RIGHT_REQUIRED = 34036
    const val VIP_ENTITLEMENT_UNAVAILABLE = 34028

    fun shouldOpenVipPage(code: Int): Boolean {
        return code == VIP_ENTITLEMENT_UNAVAILABLE || code == 34040 || code == 34041
    }
}
