package com.privelor.commonui.uikit

/**
 * Placeholder item that MultiTypeAdapter appends to show a loading row.
 */
class Loading() : BaseHolderItem(cellType = 0)
