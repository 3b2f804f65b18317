/*
 * Builds the shared Gson that the Retrofit converter uses, with a custom deserializer for every
 * String target.
 */
package com.privelor.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

// String 字段：null 解析为空串，非原始类型按 JSON 文本返回
val oneGson: Gson =
    GsonBuilder().registerTypeAdapter(String::class.java, JsonDeserializer<String> { element, _, _ ->
        if (element == null || element.isJsonNull) {
            ""
        } else if (element.isJsonPrimitive) {
            // A number or boolean bound to a String field comes back as its text, so 5 gives "5".
            element.asJsonPrimitive.asString
        } else {
            element.toString()
        }
    }).create()
