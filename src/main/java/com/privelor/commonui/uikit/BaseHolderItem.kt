/*
 * Base type for adapter items, carrying an integer cellType set by each subclass.
 */
package com.privelor.commonui.uikit

abstract class BaseHolderItem(val cellType: Int)
