/*
 * Wraps MMKV key-value stores in typed read and write helpers. getMMKV picks a store by id, and
 * get and put map a value's type to the matching typed MMKV getter or setter. The String
 * extensions chain the two, so a key string can read or write a setting in one call. Only Boolean,
 * String, Int, Long, Float and string sets are handled; other types throw
 * IllegalArgumentException.
 */
package com.privelor.utility.storage

import com.tencent.mmkv.MMKV

object MMKVUtils {
    private const val DEFAULT_MMKV_ID = "default_mmkv"

    /**
     * Returns the MMKV instance for [id], or the default instance when [id] is null or empty.
     */
    fun getMMKV(id: String? = null): MMKV {
        // Null and an empty id both select the default store.
        return if (id != null && id.isNotEmpty()) {
            MMKV.mmkvWithID(id)
        } else {
            MMKV.defaultMMKV()
        }
    }
    inline fun <reified T : Any> MMKV.get(key: String, defaultValue: T): T {
        // The branch comes from the reified type argument, usually inferred from defaultValue, so
        // get(key, 0L) reads with getLong, while a Double default reaches the else branch and
        // throws.
        return when (T::class) {
            Boolean::class -> getBoolean(key, defaultValue as Boolean) as T
            String::class -> getString(key, defaultValue as String) as T
            Int::class -> getInt(key, defaultValue as Int) as T
            Long::class -> getLong(key, defaultValue as Long) as T
            Float::class -> getFloat(key, defaultValue as Float) as T
            Set::class -> {
                // Elements of the default that are not strings are dropped before the lookup.
                val stringDefault = (defaultValue as? Set<*>)?.filterIsInstance<String>()?.toMutableSet()

                getStringSet(key, stringDefault) as T
            }
            else -> throw IllegalArgumentException("Unsupported type: ${T::class}")
        }
    }

    fun MMKV.put(key: String, value: Any) {
        // The branch is chosen by the runtime class of value, unlike get, which uses the
        // compile-time type argument.
        when (value) {
            is Boolean -> putBoolean(key, value)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)

            is Set<*> -> {
                // Sets holding anything but strings are not stored.
                if (value.all { it is String }) {

                    @Suppress("UNCHECKED_CAST")
                    putStringSet(key, value as Set<String>)
                }
            }

            else -> throw IllegalArgumentException("Unsupported value type: ${value.javaClass}")
        }
    }

    inline fun <reified T : Any> String.getSettings(
        defaultValue: T,
        id: String? = null
    ): T {
        return getMMKV(id).get(this, defaultValue)
    }

    fun String.putSettings(value: Any?, id: String? = null) {
        // A null value writes nothing, so any value already stored under this key stays as it was.
        if (value == null) return
        getMMKV(id).put(this, value)
    }

    // Plain forms of the extensions above, for callers that pass the receiver as the first
    // argument. Their JVM names differ because the signatures would clash.
    @JvmName("putSettingsPlain")
    fun putSettings(key: String, value: Any?, id: String? = null) = key.putSettings(value, id)

    @JvmName("putPlain")
    fun put(kv: MMKV, key: String, value: Any) = kv.put(key, value)

    @JvmName("getPlain")
    inline fun <reified T : Any> get(kv: MMKV, key: String, defaultValue: T): T = kv.get(key, defaultValue)
}
