package com.ai.bussiness.conversation.settings

/**
 * Code for role mode, matching currentMode when daily mode is off.
 */
private const val MODE_ROLE = 1

private const val MODE_DAILY = 2
