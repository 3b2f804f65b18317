/*
 * Binds one AI profile item to a card with name, intro, rounded avatar and tag row, and reports
 * taps through onProfileClick. The last avatar URL and tag list are cached, so a rebind with equal
 * values skips a new Glide request and a tag relayout. onRecycled clears both caches along with
 * the image and tags, so the next bind reapplies them.
 */
package com.ai.bussiness.explore.viewholder

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ai.aiprofile.databinding.ItemAiProfileBinding
import com.ai.bussiness.explore.model.AiProfileItem
import com.privelor.commonui.uikit.BaseViewHolder
import com.privelor.utility.app.ContextUtils
import com.privelor.utility.dpInt
import com.bumptech.glide.Glide
import unnamed.ColorResourceIds
import unnamed.DrawableResourceIds
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.Collections

/** RecyclerView ViewHolder for AI Profile item */
class AiProfileViewHolder(
    private val binding: ItemAiProfileBinding,
    private val onProfileClick: (AiProfileItem) -> Unit
) : BaseViewHolder<AiProfileItem>(binding) {

    /**
     * Null means nothing loaded yet, so a null avatarUrl on a fresh or recycled holder matches it
     * and makes no request.
     */
    private var currentAvatarUrl: String? = null
    private var currentTags: List<String>? = null

    init {
        binding.tagContainer.apply {
            setTagTextColor(Color.WHITE)
            setTagTextSize(11f)
            setTagBackground(DrawableResourceIds.tagBackground)
            setTagSpacing(6)
            setTagPadding(8, 2)
            setMaxTagsPerLine(99) // 不限制每行数量
        }
    }

    override fun bind(item: AiProfileItem) {
        super.bind(item)

        binding.tvUsername.text = item.displayName
        // The first non-blank of intro, introduction and desc wins; if all are null or blank the
        // text becomes empty.
        binding.tvIntro.text = item.intro?.takeIf { it.isNotBlank() }
            ?: item.introduction?.takeIf { it.isNotBlank() }
            ?: item.desc?.takeIf { it.isNotBlank() }
            ?: ""

        // 加载头像
        val avatarUrl = item.avatarUrl
        if (currentAvatarUrl != avatarUrl) {
            currentAvatarUrl = avatarUrl
            Glide.with(binding.root.context)
                .load(avatarUrl)
                .apply(GLIDE_OPTIONS)
                .into(binding.ivAvatar)
        }

        // 设置标签
        val tags = item.tags?.takeIf { it.isNotEmpty() }
            ?: item.tagVos?.takeIf { it.isNotEmpty() }?.map { it.tagName }
            ?: item.character?.split(";")?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?: EMPTY_TAGS

        // Tags come from tags, then tagVos names, then character split on ';'; e.g. "cute;
        // smart;;" becomes ["cute", "smart"]. The check is list equality, so a new list with equal
        // content skips setTags.
        if (currentTags != tags) {
            currentTags = tags
            binding.tagContainer.setTags(tags)
        }

        // Set on every bind, so the callback gets the item now shown and not an earlier one.
        binding.root.setOnClickListener { onProfileClick(item) }
    }

    override fun onRecycled() {
        if (binding.root.context != null) {
            val context = binding.root.context
            // Glide rejects a destroyed Activity, so clearing is skipped then; a context that is
            // not an Activity also skips it.
            if (context is Activity && !context.isDestroyed) {
                try {
                    Glide.with(binding.root.context).clear(binding.ivAvatar)
                } catch (e: Exception) {
                    // Ignore
                }
            }
        }

        if (currentTags != null) {
            binding.tagContainer.setTags(EMPTY_TAGS)
            currentTags = null
        }

        binding.root.setOnClickListener(null)
        // Resetting the cache makes the next bind load the avatar again even when the URL is
        // unchanged.
        currentAvatarUrl = null
    }

    companion object {
        /**
         * Built once and shared by every holder; dpInt(8) is evaluated when the companion
         * initializes.
         */
        private val GLIDE_OPTIONS = RequestOptions()
            .error(DrawableResourceIds.defaultAvatar)
            .transform(
                CenterCrop(),
                RoundedCorners(dpInt(8))
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)

        private val EMPTY_TAGS = Collections.emptyList<String>()

        /**
         * Factory method to create a new AiProfileViewHolder.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            onProfileClick: (AiProfileItem) -> Unit
        ): AiProfileViewHolder {
            return AiProfileViewHolder(
                ItemAiProfileBinding.inflate(inflater, parent, false).apply {
                    root.setBackgroundColor(ContextUtils.getColor(ColorResourceIds.itemBackground))
                },
                onProfileClick
            )
        }
    }
}
