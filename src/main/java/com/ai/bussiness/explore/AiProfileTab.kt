package com.ai.bussiness.explore

/**
 * AI Profile Tab Types
 * Defines different tab categories for filtering AI profiles
 */
object AiProfileTab {
    /**
     * Recommendation tab - curated recommended profiles
     */
    const val RECOMMEND = 1

    /**
     * My Stars tab - user's favorite/starred profiles
     */
    const val MY_STARS = 2
}
