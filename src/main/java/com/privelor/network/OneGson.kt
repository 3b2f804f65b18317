package com.privelor.network

import com.google.gson.Gson

/**
 * Function form of [oneGson] for callers that use getOneGson().
 */
fun getOneGson(): Gson = oneGson
