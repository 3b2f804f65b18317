/*
 * Holds the list of navigation items together with an integer default item id.
 */
package com.privelor.home.api

data class NavigationConfig(
    val items: List<NavigationItem>,
    val defaultItemId: Int
)
