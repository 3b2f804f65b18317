/*
 * Splits a SessionList into SessionItems and a SessionItem into DataItems; both methods return
 * empty lists unless overridden.
 */
package com.privelor.home.api

interface IHomeSessionDataApi {

    fun getSessionItems(sessionList: SessionList): List<SessionItem> = emptyList()

    fun getDataItems(sessionItem: SessionItem): List<DataItem> = emptyList()

}
