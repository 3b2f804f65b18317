/*
 * Keeps per-user and per-app state in one MMKV store, opened through MMKVUtils.getMMKV with the id
 * "appDataManager". Each value sits under a string key, with a getter that returns a fixed default
 * when the key is absent. Setters write either through MMKVUtils.putSettings with the same id, or
 * straight onto the instance returned by get(). Several checks combine stored values: isLogin
 * needs both ticket and user id, the VIP checks compare a stored type number, and canPlayChess and
 * canAddCircle let VIP state override a stored flag. The property block at the end forwards to the
 * get/set pairs, so both forms read and write the same keys.
 */
package com.privelor.utility.app

import com.privelor.utility.storage.MMKVUtils
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * mmkv 存储类
 */
object AppDataManager {

    /**
     * Every getMMKV lookup and every putSettings call passes this id, so changing it changes which
     * store all the keys below are read from and written to.
     */
    private val kvId = "appDataManager"

    /**
     * The instance is not cached in a field; each access asks MMKVUtils for it again by id.
     */
    private fun getMMKV(): MMKV {
        return MMKVUtils.getMMKV(kvId)
    }

    //region -------------------------- 金币相关，基础数据 --------------------------
    fun getLastLoginTime(): Long {
        // Reads 0 until a login time has been stored.
        return getMMKV().getLong("lastLoginTime", 0)
    }

    fun setLastLoginTime(v: Long) {
        MMKVUtils.putSettings("lastLoginTime", v, kvId)
    }

    /**
     * 用户上次的生日
     */
    fun getLastBirthday(): Long {
        // The default is the time of the call, so until a birthday is saved each call returns a
        // different value, unlike the other Long reads, which default to 0.
        val lastTime = getMMKV().getLong(
            "last_birthday",
            System.currentTimeMillis()
        )
        return lastTime
    }

    /**
     * 用户上次的生日
     */
    fun setLastBirthday(v: Long) {
        MMKVUtils.putSettings("last_birthday", v, kvId)
    }

    /**
     * 设备id
     */
    fun getDid(): String {
        // The device id is created lazily: the first read with nothing stored makes a random UUID,
        // saves it through setDid and returns it, and later reads return the saved value. A null
        // from getString becomes "", and an empty stored id counts as missing, so after setDid("")
        // the next read makes a new UUID.
        val did = get().getString("device_id", "") ?: ""
        if (did.isEmpty()) {
            val uuid = UUID.randomUUID().toString()
            this.setDid(uuid)
            return uuid
        }
        return did
    }

    /**
     * 设备id
     */
    fun setDid(v: String) {
        get().putString("device_id", v)
    }

    /**
     * 用户微信code
     */
    fun setWxCode(v: String) {
        get().putString("wx_code", v)
    }

    /**
     * 用户微信code
     */
    fun getWxCode(): String {
        // Returns "" when no code was stored.
        return get().getString("wx_code", "") ?: ""
    }

    fun setUserName(v: String) {
        get().putString("user_name", v)
    }

    fun getUserName(): String {
        return get().getString("user_name", "") ?: ""
    }

    fun setAvatarUrl(v: String) {
        get().putString("avatarUrl", v)
    }

    fun getAvatarUrl(): String {
        return get().getString("avatarUrl", "") ?: ""
    }

    /**
     * Both values must be non-empty; after setTicket("abc") with no user id stored this still
     * returns false.
     */
    fun isLogin(): Boolean {
        return getTicket().isNotEmpty() && getUserId().isNotEmpty()
    }

    fun setTicket(v: String) {
        MMKVUtils.putSettings("userTicket", v, kvId)
    }

    /**
     * 用户登录的token
     */
    fun getTicket(): String {
        // The result is cast rather than null-coalesced, so this relies on getString returning a
        // non-null String, with "" as the default for a missing key.
        return getMMKV().getString("userTicket", "") as String
    }

    fun setUserId(v: String) {
        MMKVUtils.putSettings("userId", v, kvId)
    }

    /**
     * 用户id
     */
    fun getUserId(): String {
        return getMMKV().getString("userId", "") as String
    }

    fun setUserPhone(v: String) {
        MMKVUtils.putSettings("userPhone", v, kvId)
    }

    /**
     * 绑定手机号
     */
    fun getUserPhone(): String {
        return getMMKV().getString("userPhone", "") as String
    }

    fun setUserCoinNum(v: Int) {
        MMKVUtils.putSettings("userCoinNum", v, kvId)
    }

    /**
     * 用户金币
     */
    fun getUserCoinNum(): Int {
        // Returns 0 coins when nothing has been stored.
        return getMMKV().getInt("userCoinNum", 0)
    }

    /**
     * 存储用户VIP到期时间
     */
    fun setUserVIPExp(v: Long) {
        MMKVUtils.putSettings("vipExp", v, kvId)
    }

    /**
     * 用户VIP时间
     */
    fun getUserVIPExp(): Long {
        return getMMKV().getLong("vipExp", 0)
    }

    /**
     * 存储用户VIP类型
     */
    fun setUserVIP(v: Int) {
        MMKVUtils.putSettings("userVip", v, kvId)
    }

    /**
     * 会员类型
     * 1: 普通会员
     * 2: 永久会员
     */
    fun getUserVIP(): Int {
        // Returns 0 when no type is stored; the isNormalVIP, isForeverVIP and isVIP checks below
        // all read this one value.
        return getMMKV().getInt("userVip", 0)
    }

    /**
     * 是否普通VIP
     */
    fun isNormalVIP(): Boolean {
        return getUserVIP() == 1
    }

    /**
     * 是否永久VIP
     */
    fun isForeverVIP(): Boolean {
        return getUserVIP() == 2
    }

    /**
     * 用户是否是VIP
     */
    fun isVIP(): Boolean {
        // Any positive type counts, so a stored 3 makes this true while isNormalVIP and
        // isForeverVIP are both false.
        return getUserVIP() > 0
    }

    /**
     * VIP标签
     */
    fun getUserVipTitle(): String {
        return getMMKV().getString("userVipTitle", "") as String
    }

    /**
     * VIP标签
     */
    fun setUserVipTitle(v: String) {
        MMKVUtils.putSettings("userVipTitle", v, kvId)
    }

    /**
     * VIP标签描述
     */
    fun getUserVipDesc(): String {
        return getMMKV().getString("userVipDesc", "") as String
    }

    /**
     * VIP标签描述
     */
    fun setUserVipDesc(v: String) {
        MMKVUtils.putSettings("userVipDesc", v, kvId)
    }

    fun setUserAutoRenewal(v: Boolean) {
        MMKVUtils.putSettings("UserAutoRenewal", v, kvId)
    }

    fun getUserAutoRenewal(): Boolean {
        // Defaults to false until a renewal flag is stored.
        return getMMKV().getBoolean("UserAutoRenewal", false)
    }

    fun setPostureCardList(v: String) {
        MMKVUtils.putSettings("PostureCard", v, kvId)
    }

    fun getPostureCardList(): String {
        return getMMKV().getString("PostureCard", "") as String
    }

    /**
     * 能否使用
     */
    fun setCanPlay(v: Boolean) {
        MMKVUtils.putSettings("userCanPlay", v, kvId)
    }

    /**
     * 能否使用
     */
    fun getCanPlay(): Boolean {
        // Defaults to false, so before any flag is stored only a forever VIP passes canPlayChess.
        return getMMKV().getBoolean("userCanPlay", false)
    }

    /**
     * vip/能用
     */
    fun canPlayChess(): Boolean {
        // A normal VIP (type 1) whose stored flag is false gets false here; only type 2 overrides
        // the flag.
        return getCanPlay() || isForeverVIP()
    }

    /**
     * 最后一次选择的游戏
     */
    fun setLastSelectGameType(v: Int) {
        MMKVUtils.putSettings("selectGameType", v, kvId)
    }

    /**
     * 最后一次选择的游戏，默认 1
     */
    fun getLastSelectGameType(): Int {
        // Defaults to 1 rather than 0, so before any choice is saved game type 1 is reported.
        return getMMKV().getInt("selectGameType", 1)
    }

    /**
     * DIY游戏任务
     */
    fun setDIYTask(v: String) {
        MMKVUtils.putSettings("diyGameTask", v, kvId)
    }

    /**
     * 是否没设置过DIY任务
     */
    fun isNotSetDIYTask(): Boolean {
        // An empty string counts as not set, so storing "" through setDIYTask makes this true
        // again.
        return getDIYTask().isEmpty()
    }

    /**
     * DIY游戏任务
     */
    fun getDIYTask(): String {
        return getMMKV().getString("diyGameTask", "") as String
    }

    /**
     * DIY游戏任务
     * 上传游戏详情
     */
    fun setUploadDiyBeforeLogin(v: Boolean) {
        MMKVUtils.putSettings("uploadDiyGameTaskBeforeLogin", v, kvId)
    }

    /**
     * DIY游戏任务
     * 上传游戏详情
     */
    fun getUploadDiyBeforeLogin(): Boolean {
        // The before-login and after-login upload flags are separate keys; both default to false.
        return getMMKV().getBoolean("uploadDiyGameTaskBeforeLogin", false)
    }

    /**
     * DIY游戏任务
     * 上传游戏详情
     */
    fun setUploadDiyAfterLogin(v: Boolean) {
        MMKVUtils.putSettings("uploadDiyGameTaskAfterLogin", v, kvId)
    }

    /**
     * DIY游戏任务
     * 上传游戏详情
     */
    fun getUploadDiyAfterLogin(): Boolean {
        return getMMKV().getBoolean("uploadDiyGameTaskAfterLogin", false)
    }
    //endregion -------------------------- 金币相关，基础数据 --------------------------

    //region -------------------------- app 数据记录 --------------------------
    /**
     * 是否已同意隐私政策授权
     */
    fun isPrivacyOk(): Boolean {
        // False until setPrivacyOk(true) has been stored.
        return getMMKV().getBoolean("agreed", false)
    }

    /**
     * 是否已同意隐私政策授权
     */
    fun setPrivacyOk(agreed: Boolean) {
        MMKVUtils.putSettings("agreed", agreed, kvId)
    }

    fun setOldDataFinished(v: Boolean) {
        get().putBoolean("OldDataFinished", v)
    }

    fun getOldDataFinished(): Boolean {
        // Reads and writes go through get() directly instead of putSettings; defaults to false.
        return get().getBoolean("OldDataFinished", false)
    }


    /**
     * 是否开启快捷方式功能
     */
    fun setShotCut(isCheck: Boolean) {
        get().putBoolean("ShotCut", isCheck)
    }

    /**
     * 是否开启快捷方式功能
     */
    fun getShotCut(): Boolean {
        // Defaults to true, so the shortcut option is on until turned off.
        return get().getBoolean("ShotCut", true)
    }

    /**
     * 添加至最近任务功能
     */
    fun setShotAddTitle(isCheck: Boolean) {
        get().putBoolean("ShotAddTitle", isCheck)
    }

    /**
     * 添加至最近任务功能
     */
    fun getShotAddTitle(): Boolean {
        // Defaults to true.
        return get().getBoolean("ShotAddTitle", true)
    }

    /**
     * 添加至长按功能
     */
    fun setShotCutLong(isCheck: Boolean) {
        get().putBoolean("ShotCutLong", isCheck)
    }

    /**
     * 添加至长按功能
     */
    fun getShotCutLong(): Boolean {
        // Defaults to false, unlike the two shortcut options above.
        return get().getBoolean("ShotCutLong", false)
    }

    //endregion -------------------------- app 数据记录 --------------------------

    //region -------------------------- AI 增强 --------------------------
    /**
     * 当前 AI 增强 VIP 服务的状态值，1 为已购买
     */
    fun getAiEnhanceStatus(): Int {
        // Returns 0 when no status is stored.
        return getMMKV().getInt("aiEnhanceStatus", 0)
    }

    /**
     * 当前 AI 增强 VIP 服务的状态值，1 为已购买
     */
    fun setAiEnhanceStatus(type: Int) {
        MMKVUtils.putSettings("aiEnhanceStatus", type, kvId)
    }

    /**
     * 是否已是 AI 增强 VIP
     */
    fun isAiEnhanceVip(): Boolean {
        // Only the value 1 counts; 0 and any other number give false.
        return getAiEnhanceStatus() == 1
    }

    // endregion ------------------------- AI 增强 --------------------------

    fun setSettingTabTitle(v: String) {
        MMKVUtils.putSettings("SettingTabTitle", v, kvId)
    }

    /**
     * Each of these expression-bodied getters returns "" when its key is unset.
     */
    fun getSettingTabTitle() = getMMKV().getString("SettingTabTitle", "") as String

    fun setSettingTabOpt(v: String) {
        MMKVUtils.putSettings("SettingTabOpt", v, kvId)
    }

    fun getSettingTabOpt() = getMMKV().getString("SettingTabOpt", "") as String

    fun setHomeShopIconOpt(v: String) {
        MMKVUtils.putSettings("HomeShopIconOpt", v, kvId)
    }

    fun getHomeShopIconOpt() = getMMKV().getString("HomeShopIconOpt", "") as String

    fun setHomeShopIconUrl(v: String) {
        MMKVUtils.putSettings("HomeShopIconUrl", v, kvId)
    }

    fun getHomeShopIconUrl() = getMMKV().getString("HomeShopIconUrl", "") as String

    fun setRightList(v: Set<String>) {
        MMKVUtils.putSettings("list", v, kvId)
    }

    fun getRightList(): Set<String> {
        // Returns an empty set when the key is missing; the result is cast to Set<String> without
        // a null check.
        return getMMKV().getStringSet("list", emptySet()) as Set<String>
    }

    //添加圈子结果的变量进行记录
    fun canAddCircle(): Boolean {
        // A VIP returns true before the stored flag is read; for a non-VIP the flag defaults to
        // true until putCanAddCircle(false) is stored.
        if (isVIP()) return true
        return getMMKV().getBoolean("canaddcircle", true)
    }

    fun putCanAddCircle(v: Boolean) {
        MMKVUtils.putSettings("canaddcircle", v, kvId)
    }

    fun playerButtonFirstClick() {
        // Only ever stores true; no method in this object clears the flag.
        MMKVUtils.putSettings("isPlayerButtonClicked", true, kvId)
    }

    fun isPlayerButtonFirstClick(): Boolean {
        return getMMKV().getBoolean("isPlayerButtonClicked", false)
    }

    fun isShowSkipLogin(): Boolean {
        // Defaults to false until setShowSkipLogin(true) is stored.
        return getMMKV().getBoolean("showedSkipLogin", false)
    }

    fun setShowSkipLogin(v: Boolean) {
        MMKVUtils.putSettings("showedSkipLogin", v, kvId)
    }

    fun isRegisterRegion(): Boolean {
        // Name and domain must both be non-empty; a name saved without a domain still gives false.
        return getRegionName().isNotEmpty() && getRegionDomain().isNotEmpty()
    }

    fun getFreeNextClickCount(): Int {
        // Returns 0 before any click has been counted.
        return getMMKV().getInt("FreeNextClickCount", 0)
    }

    fun setFreeNextClickCount(v: Int) {
        MMKVUtils.putSettings("FreeNextClickCount", v, kvId)
    }

    fun setFreeNextClickCountAddOne() {
        // Reads the stored count and writes it back plus one: with 2 stored, one call stores 3. It
        // does not stop at FreeNextClickCountMax.
        setFreeNextClickCount(getFreeNextClickCount() + 1)
    }

    fun getFreeNextClickTime(): Long {
        // Returns 0 when no time has been stored.
        return getMMKV().getLong("FreeNextClickTime", 0)
    }

    fun setFreeNextClickTime(v: Long) {
        MMKVUtils.putSettings("FreeNextClickTime", v, kvId)
    }

    /**
     * The key is chosen by the caller and shares the store with every fixed key here, so passing a
     * key such as "userId" would overwrite the stored user id.
     */
    fun saveGameBgInfo(key: String, value: String) {
        get().putString(key, value)
    }

    fun getGameBgInfo(key: String): String {
        // Returns "" for a key that was never saved.
        return get().getString(key, "") ?: ""
    }

    fun setRegionName(v: String) {
        get().putString("regionName", v)
    }

    fun getRegionName(): String {
        return get().getString("regionName", "") ?: ""
    }

    fun setRegionDomain(v: String) {
        get().putString("regionDomain", v)
    }

    fun getRegionDomain(): String {
        return get().getString("regionDomain", "") ?: ""
    }

    fun isStarchat(): Boolean {
        // True only when the build's BuildConfigBase.APP_ID equals APP_ID_STARCHAT.
        return BuildConfigBase.APP_ID == APP_ID_STARCHAT
    }

    /**
     * Returns the same instance getMMKV gives; callers can use it to read or write keys that have
     * no accessor here.
     */
    fun get(): MMKV {
        return getMMKV()
    }

    //region -------------------------- 属性形式 --------------------------
    // Property forms of the get/set pairs above, for callers that read and assign them as
    // properties. Their JVM accessors are renamed so they do not clash with those functions.
    @get:JvmName("ticketValue") @set:JvmName("ticketValue")
    var ticket: String
        get() = getTicket()
        set(v) = setTicket(v)
    /**
     * The JvmName overrides are needed because a property named userId would otherwise compile to
     * getUserId/setUserId, which clash with the functions of the same names above.
     */
    @get:JvmName("userIdValue") @set:JvmName("userIdValue")
    var userId: String
        get() = getUserId()
        set(v) = setUserId(v)
    @get:JvmName("userNameValue") @set:JvmName("userNameValue")
    var userName: String
        get() = getUserName()
        set(v) = setUserName(v)
    @get:JvmName("avatarUrlValue") @set:JvmName("avatarUrlValue")
    var avatarUrl: String
        get() = getAvatarUrl()
        set(v) = setAvatarUrl(v)
    @get:JvmName("userPhoneValue") @set:JvmName("userPhoneValue")
    var userPhone: String
        get() = getUserPhone()
        set(v) = setUserPhone(v)
    @get:JvmName("userCoinNumValue") @set:JvmName("userCoinNumValue")
    var userCoinNum: Int
        get() = getUserCoinNum()
        set(v) = setUserCoinNum(v)
    @get:JvmName("userVIPValue") @set:JvmName("userVIPValue")
    var userVIP: Int
        get() = getUserVIP()
        set(v) = setUserVIP(v)
    @get:JvmName("userVipTitleValue") @set:JvmName("userVipTitleValue")
    var userVipTitle: String
        get() = getUserVipTitle()
        set(v) = setUserVipTitle(v)
    @get:JvmName("userVipDescValue") @set:JvmName("userVipDescValue")
    var userVipDesc: String
        get() = getUserVipDesc()
        set(v) = setUserVipDesc(v)
    @get:JvmName("canPlayValue") @set:JvmName("canPlayValue")
    var canPlay: Boolean
        get() = getCanPlay()
        set(v) = setCanPlay(v)
    /**
     * Assigning this replaces the whole stored set under "list"; it does not add to it.
     */
    @get:JvmName("rightListValue") @set:JvmName("rightListValue")
    var rightList: Set<String>
        get() = getRightList()
        set(v) = setRightList(v)
    /**
     * Reading 1 here means the same as isAiEnhanceVip returning true.
     */
    @get:JvmName("aiEnhanceStatusValue") @set:JvmName("aiEnhanceStatusValue")
    var aiEnhanceStatus: Int
        get() = getAiEnhanceStatus()
        set(v) = setAiEnhanceStatus(v)
    @get:JvmName("regionNameValue") @set:JvmName("regionNameValue")
    var regionName: String
        get() = getRegionName()
        set(v) = setRegionName(v)
    @get:JvmName("regionDomainValue") @set:JvmName("regionDomainValue")
    var regionDomain: String
        get() = getRegionDomain()
        set(v) = setRegionDomain(v)
    /**
     * Reads 0 when unset, the same as getLastLoginTime.
     */
    @get:JvmName("lastLoginTimeValue") @set:JvmName("lastLoginTimeValue")
    var lastLoginTime: Long
        get() = getLastLoginTime()
        set(v) = setLastLoginTime(v)
    @get:JvmName("wxCodeValue") @set:JvmName("wxCodeValue")
    var wxCode: String
        get() = getWxCode()
        set(v) = setWxCode(v)
    //endregion -------------------------- 属性形式 --------------------------

    const val APP_ID_STARCHAT = 6667

    /**
     * Limit tied to the free-next click counter; setFreeNextClickCountAddOne does not check it, so
     * from a stored 3 it stores 4.
     */
    const val FreeNextClickCountMax = 3
}
