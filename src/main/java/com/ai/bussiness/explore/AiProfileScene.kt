package com.ai.bussiness.explore

/**
 * AI Profile Scene Types
 * Defines different scenarios for fetching AI profiles
 */
object AiProfileScene {
    /**
     * Default recommendation scene
     */
    const val RECOMMEND = 0

    /**
     * My Stars scene - user's favorite AI profiles
     */
    const val MY_STARS = 1

    /**
     * XY recommendation scene
     */
    const val XY_RECOMMEND = 2
    
    /**
     * Search scene - user's search results
     */
    const val SEARCH = 3
}
