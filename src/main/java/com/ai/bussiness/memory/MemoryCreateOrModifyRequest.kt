package com.ai.bussiness.memory

/**
 * Body of createOrModifyMemory; labelId is null for a new memory.
 */
data class MemoryCreateOrModifyRequest(
    val label: String,
    val content: String,
    val labelId: Long?,
    val uniqueId: String
)
