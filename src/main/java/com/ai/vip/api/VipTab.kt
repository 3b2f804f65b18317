package com.ai.vip.api

/** VIP 档位 Tab */
enum class VipTab { VIP, AI_VIP }
