package com.ai.bussiness.memory

/**
 * Body of deleteMemory.
 */
data class MemoryDeleteRequest(
    val labelId: Long,
    val uniqueId: String
)
