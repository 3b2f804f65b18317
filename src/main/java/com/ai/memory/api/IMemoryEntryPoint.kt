/*
 * Contract for opening a memory list keyed by uniqueId from a Context.
 */
package com.ai.memory.api

import android.content.Context

interface IMemoryEntryPoint {
    fun openMemoryList(context: Context, uniqueId: String)
}
