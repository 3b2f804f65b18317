package com.privelor.commonui.uikit

import com.privelor.commonui.databinding.ItemLoadingBinding

class LoadingViewHolder(binding: ItemLoadingBinding) :
    BaseViewHolder<Loading>(binding) {

    override fun bind(item: Loading) {
        // The parent bind is a no-op; this row has no data.
        super.bind(item)
        // No specific data to bind for loading
    }
}
