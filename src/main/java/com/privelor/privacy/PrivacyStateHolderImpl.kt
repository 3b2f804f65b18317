/*
 * Adapts the privacy state interface to PrivacyHelper. isPrivacyAgreed reads the persisted flag,
 * so PrivacyHelper.reset(), which only clears memory, does not change its result.
 */
package com.privelor.privacy

import com.privelor.privacy.api.IPrivacyStateHolder
import com.privelor.utility.app.AppDataManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrivacyStateHolderImpl @Inject constructor() : IPrivacyStateHolder {

    override fun executeAfterAgree(block: () -> Unit) {
        PrivacyHelper.instance.executeAfterAgree(block)
    }

    override fun isPrivacyAgreed(): Boolean {
        return AppDataManager.isPrivacyOk()
    }
}
