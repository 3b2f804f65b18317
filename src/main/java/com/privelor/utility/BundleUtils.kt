/*
 * Reads ints from a Bundle that may be null, and builds argument bundles through chained puts.
 */
package com.privelor.utility

import android.os.Bundle

/**
 * Bundle reads with defaults, and a chained builder for fragment arguments.
 */
object BundleUtils {

    /**
     * A null bundle gives defaultValue.
     */
    fun getInt(bundle: Bundle?, key: String, defaultValue: Int): Int =
        bundle?.getInt(key, defaultValue) ?: defaultValue

    fun builder(): Builder = Builder()

    class Builder {
        private val bundle = Bundle()

        fun putString(key: String, value: String?): Builder = apply { bundle.putString(key, value) }

        fun putStringArray(key: String, value: Array<String>?): Builder = apply { bundle.putStringArray(key, value) }

        // Returns a copy, so puts made on this builder afterwards do not reach a bundle that was
        // already built.
        fun build(): Bundle = Bundle(bundle)
    }
}
