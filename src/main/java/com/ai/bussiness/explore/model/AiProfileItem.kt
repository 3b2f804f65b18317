/*
 * Holds an AI character profile that Gson fills from JSON (several JSON keys such as chatId and
 * iconImage map onto renamed properties), and that can be sent through a Parcel. Computed getters
 * pick a display name and split the semicolon-joined strings into lists. writeToParcel and
 * Creator.createFromParcel must stay in lockstep, because the reader takes values purely by
 * position. Each nullable number is written as a 0/1 presence flag plus the value, and each nested
 * object list as a flag, a count and then its elements. voiceConfig is never written, so an
 * unparceled copy always has it null.
 */
package com.ai.bussiness.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.ai.bussiness.voice.VoiceConfigPayload
import com.privelor.commonui.uikit.BaseHolderItem
import com.google.gson.annotations.SerializedName

/**
 * createFromParcel calls this constructor with positional arguments, so adding, removing or
 * reordering a parameter means updating both parcel methods at the same spot.
 */
data class AiProfileItem(
   /** AI 角色 ID（对应 `chatId`）。 */
   @field:SerializedName("chatId")
   val id:String?,
   /** 展示名称。 */
   val username:String?,
   @field:SerializedName("iconImage")
   val avatarUrl:String? = null,
   @field:SerializedName("tagList")
   val tags:List<String>? = null,
   val intro:String? = null,
   val introduction:String? = null,
   val type:Int? = null,
   val aiType:String? = null,
   val gender:Int? = null,
   /** 性格标签连接串，使用 `;` 分隔。 */
   val character:String? = null,
   val chatUid:Long? = null,
   @field:SerializedName("tagIds")
   /** 标签连接串，使用 `;` 分隔。 */
   val tagIds:String? = null,
   val hasAdd:Boolean = false,
   val intimacy:Int? = null,
   val openAiAction:Boolean = false,
   val longSentence:Boolean = false,
   val longMemoryState:Boolean = false,
   val `public`:Boolean = false,
   val enableEmoji:Boolean = true,
   val mode:Int? = null,
   val drama:String? = null,
   val dramaPoint:Int? = null,
   val dramaing:Boolean = false,
   val dramaId:String? = null,
   val dramaList:List<String>? = null,
   val desc:String? = null,
   val lines:String? = null,
   val author:String? = null,
   val authorUid:String? = null,
   val backgroundImageUrl:String? = null,
   val labelList:List<LabelItem>? = null,
   val giftWallList:List<String>? = null,
   val accompanyBackgroundImageUrl:String? = null,
   val language:String? = null,
   val voiceLanguage:String? = null,
   /** AI 语音配置，不随 Parcel 传递。 */
   val voiceConfig:VoiceConfigPayload? = null,
   val tagVos:List<TagVo>? = null,
) : BaseHolderItem(0), Parcelable {
   /** 展示用名称，用户名为空时回退 ID。 */
   val displayName: String
      get() = username?.ifEmpty { id } ?: id.orEmpty()

   /** 性格标签列表。 */
   val characterList: List<String>
      get() = character?.split(";") ?: emptyList()

   /** 标签 ID 列表。 */
   val tagIdList: List<String>
      get() = tagIds?.split(";") ?: emptyList()

   /**
    * A null or unrecognised gender value makes both isFemale and isMale false.
    */
   val isFemale: Boolean
      get() = gender == GENDER_FEMALE

   val isMale: Boolean
      get() = gender == GENDER_MALE

   override fun describeContents(): Int = 0

   override fun writeToParcel(dest:Parcel, flags:Int) {
      dest.writeString(id)
      dest.writeString(username)
      dest.writeString(avatarUrl)
      dest.writeStringList(tags)
      dest.writeString(intro)
      dest.writeString(introduction)
      // Presence-flag encoding for a nullable Int: type = 3 writes 1 then 3, while null writes
      // only 0. The reader checks that flag before it reads a value.
      if (type == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(type) }
      dest.writeString(aiType)
      if (gender == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(gender) }
      dest.writeString(character)
      if (chatUid == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(chatUid) }
      dest.writeString(tagIds)
      // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
      dest.writeInt(if (hasAdd) 1 else 0)
      if (intimacy == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(intimacy) }
      dest.writeInt(if (openAiAction) 1 else 0)
      dest.writeInt(if (longSentence) 1 else 0)
      dest.writeInt(if (longMemoryState) 1 else 0)
      dest.writeInt(if (`public`) 1 else 0)
      dest.writeInt(if (enableEmoji) 1 else 0)
      if (mode == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(mode) }
      dest.writeString(drama)
      if (dramaPoint == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(dramaPoint) }
      dest.writeInt(if (dramaing) 1 else 0)
      dest.writeString(dramaId)
      dest.writeStringList(dramaList)
      dest.writeString(desc)
      dest.writeString(lines)
      dest.writeString(author)
      dest.writeString(authorUid)
      dest.writeString(backgroundImageUrl)
      // A null list writes only 0. A non-null list writes 1, then its size, then each LabelItem
      // through its own writeToParcel, so an empty list writes 1 followed by 0.
      if (labelList == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         dest.writeInt(labelList.size)
         labelList.forEach { it.writeToParcel(dest, flags) }
      }
      // writeStringList encodes null and empty lists itself, and createStringArrayList reverses
      // that on the reading side.
      dest.writeStringList(giftWallList)
      dest.writeString(accompanyBackgroundImageUrl)
      dest.writeString(language)
      dest.writeString(voiceLanguage)
      // voiceConfig is skipped between voiceLanguage and tagVos, which is why the reader passes a
      // literal null in that argument slot.
      if (tagVos == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         dest.writeInt(tagVos.size)
         tagVos.forEach { it.writeToParcel(dest, flags) }
      }
   }

   /**
    * Reads fields in exactly the order writeToParcel wrote them, and each read advances the parcel
    * cursor, so one missed or extra read shifts every later field.
    */
   class Creator : Parcelable.Creator<AiProfileItem> {
      override fun createFromParcel(parcel:Parcel):AiProfileItem {
         return AiProfileItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
               null
            } else {
               val size = parcel.readInt()
               // The list is presized to the count that was written, then filled by decoding that
               // many LabelItems in sequence through LabelItem.CREATOR.
               ArrayList<LabelItem>(size).also { list ->
                  repeat(size) { list.add(LabelItem.CREATOR.createFromParcel(parcel)) }
               }
            },
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            null,
            if (parcel.readInt() == 0) {
               null
            } else {
               val size = parcel.readInt()
               // Decoded the same way as labelList: a count, then that many TagVo entries read
               // through TagVo.CREATOR.
               ArrayList<TagVo>(size).also { list ->
                  repeat(size) { list.add(TagVo.CREATOR.createFromParcel(parcel)) }
               }
            },
         )
      }

      /**
       * Returns an array of nulls of the requested length, as Parcelable.Creator requires for
       * typed array reads.
       */
      override fun newArray(size:Int):Array<AiProfileItem?> = arrayOfNulls(size)
   }

   companion object {
      /**
       * These values are compared against the JSON gender field by isFemale and isMale.
       */
      const val GENDER_FEMALE:Int = 0
      const val GENDER_MALE:Int = 1

      @JvmField
      val CREATOR: Parcelable.Creator<AiProfileItem> = Creator()
   }
}
