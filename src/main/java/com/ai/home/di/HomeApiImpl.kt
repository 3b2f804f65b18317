package com.ai.home.di

import com.privelor.home.api.IHomeApi
import com.privelor.home.api.IHomeSessionDataApi
import com.privelor.home.api.SessionItem
import com.privelor.home.api.SessionList

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of IHomeApi and IHomeSessionDataApi for the home module.
 *
 * Other modules should access it through the interfaces bound in HomeApiBindingsModule.
 */
 @Singleton
 class HomeApiImpl @Inject constructor() : IHomeApi, IHomeSessionDataApi {

      override fun ping(): String = "home"

     override fun getSessionItems(sessionList: SessionList): List<SessionItem> {
         // Concatenates each session's items in list order; an empty session list or empty
         // sessions yield an empty list.
         return sessionList.sessionList.flatMap { it.sessionItems }
     }
}
