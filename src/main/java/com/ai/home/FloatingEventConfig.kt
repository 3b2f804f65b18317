/*
 * Holds the icon address and target URL for the home screen's floating event entry.
 */
package com.ai.home

data class FloatingEventConfig(val icon: String, val url: String)
