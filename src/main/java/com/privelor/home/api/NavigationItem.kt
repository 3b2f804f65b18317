/*
 * One navigation entry whose Fragment is built by calling fragmentFactory, so the Fragment is
 * created only on demand.
 */
package com.privelor.home.api

import androidx.fragment.app.Fragment

data class NavigationItem(
    val id: Int,
    val title: String,
    val icon: Int,
    val fragmentFactory: () -> Fragment
)
