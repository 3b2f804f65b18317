/*
 * Stores and reads chat messages in the chat_messages table, always scoped by the owning user's id
 * alongside a chat id or message id. Writes go through a shared insert adapter or small prepared
 * UPDATE and DELETE statements, each run inside a write transaction on a connection taken from the
 * database. Reads prepare a SELECT, look up each column's index by name, then copy every row field
 * by field into a ChatMessageEntity. Booleans are kept as integers 1 or 0, and nullable text
 * columns are written and read as SQL NULL rather than empty strings.
 */
package com.ai.bussiness.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.ai.bussiness.database.entity.ChatMessageEntity
import kotlin.reflect.KClass

/**
 * Every DAO method runs through performSuspending on the database given to the constructor, so
 * callers must invoke them from a coroutine.
 */
@Suppress("UNCHECKED_CAST", "ConvertToStringTemplate", "LocalVariableName", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "SimplifyBooleanWithConstants")
public class ChatMessageDao_Impl(
  __db: RoomDatabase,
) : ChatMessageDao {
  /**
   * The only connection source. Each method passes it to performSuspending rather than holding a
   * connection between calls.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by insertMessage and insertMessages, so both single and bulk
   * inserts use the same SQL and binding order.
   */
  private val __insertAdapterOfChatMessageEntity: EntityInsertAdapter<ChatMessageEntity>
  init {
    this.__db = __db
    // INSERT OR REPLACE makes SQLite delete any row that conflicts on a unique or primary key
    // constraint and insert the new one. Saving the same message twice therefore overwrites it
    // instead of throwing.
    this.__insertAdapterOfChatMessageEntity = object : EntityInsertAdapter<ChatMessageEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `chat_messages` (`id`,`chatId`,`ownerUserId`,`content`,`isUser`,`timestamp`,`avatar`,`isVoice`,`audioPath`,`audioDurationSeconds`,`contentType`,`imageUrl`,`imageWidth`,`imageHeight`,`sendFailed`,`itemType`,`sourceContent`,`innerContent`,`sourceMessageId`,`displayName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers 1 to 20 follow the column list in createQuery exactly. Adding,
      // removing or reordering a column means changing both places, or values land in the wrong
      // column.
      protected override fun bind(statement: SQLiteStatement, entity: ChatMessageEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.chatId)
        statement.bindText(3, entity.ownerUserId)
        statement.bindText(4, entity.content)
        // Booleans are stored as 1 or 0. The readers below treat any non-zero value as true, so a
        // stored 2 would also read back as true.
        val _tmp: Int = if (entity.isUser) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.timestamp)
        statement.bindText(7, entity.avatar)
        val _tmp_1: Int = if (entity.isVoice) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        // Nullable fields bind an explicit NULL, which the readers turn back into null through
        // isNull. An empty string would instead come back as "" and not as null.
        val _tmp_2: String? = entity.audioPath
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_2)
        }
        // Int fields are widened to Long for bindLong. The readers narrow them again with toInt.
        statement.bindLong(10, entity.audioDurationSeconds.toLong())
        statement.bindText(11, entity.contentType)
        val _tmp_3: String? = entity.imageUrl
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_3)
        }
        statement.bindLong(13, entity.imageWidth.toLong())
        statement.bindLong(14, entity.imageHeight.toLong())
        val _tmp_4: Int = if (entity.sendFailed) 1 else 0
        statement.bindLong(15, _tmp_4.toLong())
        statement.bindText(16, entity.itemType)
        val _tmp_5: String? = entity.sourceContent
        if (_tmp_5 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmp_5)
        }
        val _tmp_6: String? = entity.innerContent
        if (_tmp_6 == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmp_6)
        }
        val _tmp_7: String? = entity.sourceMessageId
        if (_tmp_7 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_7)
        }
        val _tmp_8: String? = entity.displayName
        if (_tmp_8 == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmp_8)
        }
      }
    }
  }

  /**
   * A single insert run as a write (second argument false) inside a transaction (third argument
   * true).
   */
  public override suspend fun insertMessage(message: ChatMessageEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChatMessageEntity.insert(_connection, message)
  }

  /**
   * The whole list is inserted inside one transaction, so a failure part way through rolls back
   * the rows already inserted in this call. An empty list inserts nothing.
   */
  public override suspend fun insertMessages(messages: List<ChatMessageEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChatMessageEntity.insert(_connection, messages)
  }

  /**
   * Rows come back oldest first. When timestamps tie, itemType breaks the tie: AI_INTRO sorts
   * before HINT, and HINT before any other type. For example, three rows all at timestamp 500 with
   * types HINT, AI_INTRO and any other type come back as AI_INTRO, HINT, then the other.
   */
  public override suspend fun getMessagesByChatId(chatId: String, ownerUserId: String): List<ChatMessageEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM chat_messages
        |        WHERE chatId = ? AND ownerUserId = ?
        |        ORDER BY timestamp ASC,
        |            CASE itemType
        |                WHEN 'AI_INTRO' THEN 0
        |                WHEN 'HINT' THEN 1
        |                ELSE 2
        |            END ASC
        |        
        """.trimMargin()
    // A read-only call (true) without a transaction (false).
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when binding or mapping throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, chatId)
        _argIndex = 2
        _stmt.bindText(_argIndex, ownerUserId)
        // Indexes are resolved by column name once, before the row loop. This works regardless of
        // the column order in SELECT *, but it throws if the table lacks any of these columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfIsUser: Int = getColumnIndexOrThrow(_stmt, "isUser")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
        val _columnIndexOfIsVoice: Int = getColumnIndexOrThrow(_stmt, "isVoice")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audioPath")
        val _columnIndexOfAudioDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "audioDurationSeconds")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
        val _columnIndexOfSendFailed: Int = getColumnIndexOrThrow(_stmt, "sendFailed")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfSourceContent: Int = getColumnIndexOrThrow(_stmt, "sourceContent")
        val _columnIndexOfInnerContent: Int = getColumnIndexOrThrow(_stmt, "innerContent")
        val _columnIndexOfSourceMessageId: Int = getColumnIndexOrThrow(_stmt, "sourceMessageId")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _result: MutableList<ChatMessageEntity> = mutableListOf()
        // Each step advances to the next row. When nothing matches, the loop never runs and an
        // empty list is returned.
        while (_stmt.step()) {
          val _item: ChatMessageEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpOwnerUserId: String
          _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpIsUser: Boolean
          val _tmp: Int
          // Stored as a Long and narrowed to Int before the non-zero test.
          _tmp = _stmt.getLong(_columnIndexOfIsUser).toInt()
          _tmpIsUser = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpAvatar: String
          _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
          val _tmpIsVoice: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsVoice).toInt()
          _tmpIsVoice = _tmp_1 != 0
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDurationSeconds: Int
          // toInt keeps only the low 32 bits, so a stored value beyond the Int range would come
          // back changed.
          _tmpAudioDurationSeconds = _stmt.getLong(_columnIndexOfAudioDurationSeconds).toInt()
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpImageWidth: Int
          _tmpImageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          val _tmpImageHeight: Int
          _tmpImageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          val _tmpSendFailed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSendFailed).toInt()
          _tmpSendFailed = _tmp_2 != 0
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpSourceContent: String?
          if (_stmt.isNull(_columnIndexOfSourceContent)) {
            _tmpSourceContent = null
          } else {
            _tmpSourceContent = _stmt.getText(_columnIndexOfSourceContent)
          }
          val _tmpInnerContent: String?
          if (_stmt.isNull(_columnIndexOfInnerContent)) {
            _tmpInnerContent = null
          } else {
            _tmpInnerContent = _stmt.getText(_columnIndexOfInnerContent)
          }
          val _tmpSourceMessageId: String?
          if (_stmt.isNull(_columnIndexOfSourceMessageId)) {
            _tmpSourceMessageId = null
          } else {
            _tmpSourceMessageId = _stmt.getText(_columnIndexOfSourceMessageId)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          // Arguments are positional and must follow the ChatMessageEntity constructor's parameter
          // order. Two String fields swapped here would still compile.
          _item = ChatMessageEntity(_tmpId,_tmpChatId,_tmpOwnerUserId,_tmpContent,_tmpIsUser,_tmpTimestamp,_tmpAvatar,_tmpIsVoice,_tmpAudioPath,_tmpAudioDurationSeconds,_tmpContentType,_tmpImageUrl,_tmpImageWidth,_tmpImageHeight,_tmpSendFailed,_tmpItemType,_tmpSourceContent,_tmpInnerContent,_tmpSourceMessageId,_tmpDisplayName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every message of one chat belonging to this owner. The same chat id under another
   * owner is left untouched, and a chat with no rows makes this a no-op.
   */
  public override suspend fun deleteMessagesByChatId(chatId: String, ownerUserId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM chat_messages WHERE chatId = ? AND ownerUserId = ?"
    // use closes the statement after the step, whether it succeeds or throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, chatId)
      _argIndex = 2
      _stmt.bindText(_argIndex, ownerUserId)
      // One step is enough to run a DELETE. No result is read, so the number of deleted rows is
      // not reported.
      _stmt.step()
    }
  }

  /**
   * Deletes a single message only when both its id and owner match. A mismatched owner leaves the
   * row in place without any error.
   */
  public override suspend fun deleteMessage(messageId: String, ownerUserId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM chat_messages WHERE id = ? AND ownerUserId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, messageId)
      _argIndex = 2
      _stmt.bindText(_argIndex, ownerUserId)
      _stmt.step()
    }
  }

  /**
   * Orders by timestamp alone, without the itemType tie-break used in getMessagesByChatId. When
   * several rows share the newest timestamp, which one is returned is left to SQLite, and it may
   * differ from the last element of getMessagesByChatId.
   */
  public override suspend fun getLastMessageByChatId(chatId: String, ownerUserId: String): ChatMessageEntity? {
    val _sql: String = "SELECT * FROM chat_messages WHERE chatId = ? AND ownerUserId = ? ORDER BY timestamp DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, chatId)
        _argIndex = 2
        _stmt.bindText(_argIndex, ownerUserId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfIsUser: Int = getColumnIndexOrThrow(_stmt, "isUser")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
        val _columnIndexOfIsVoice: Int = getColumnIndexOrThrow(_stmt, "isVoice")
        val _columnIndexOfAudioPath: Int = getColumnIndexOrThrow(_stmt, "audioPath")
        val _columnIndexOfAudioDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "audioDurationSeconds")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfImageWidth: Int = getColumnIndexOrThrow(_stmt, "imageWidth")
        val _columnIndexOfImageHeight: Int = getColumnIndexOrThrow(_stmt, "imageHeight")
        val _columnIndexOfSendFailed: Int = getColumnIndexOrThrow(_stmt, "sendFailed")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfSourceContent: Int = getColumnIndexOrThrow(_stmt, "sourceContent")
        val _columnIndexOfInnerContent: Int = getColumnIndexOrThrow(_stmt, "innerContent")
        val _columnIndexOfSourceMessageId: Int = getColumnIndexOrThrow(_stmt, "sourceMessageId")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _result: ChatMessageEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpOwnerUserId: String
          _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpIsUser: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsUser).toInt()
          _tmpIsUser = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpAvatar: String
          _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
          val _tmpIsVoice: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsVoice).toInt()
          _tmpIsVoice = _tmp_1 != 0
          val _tmpAudioPath: String?
          if (_stmt.isNull(_columnIndexOfAudioPath)) {
            _tmpAudioPath = null
          } else {
            _tmpAudioPath = _stmt.getText(_columnIndexOfAudioPath)
          }
          val _tmpAudioDurationSeconds: Int
          _tmpAudioDurationSeconds = _stmt.getLong(_columnIndexOfAudioDurationSeconds).toInt()
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpImageWidth: Int
          _tmpImageWidth = _stmt.getLong(_columnIndexOfImageWidth).toInt()
          val _tmpImageHeight: Int
          _tmpImageHeight = _stmt.getLong(_columnIndexOfImageHeight).toInt()
          val _tmpSendFailed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSendFailed).toInt()
          _tmpSendFailed = _tmp_2 != 0
          val _tmpItemType: String
          _tmpItemType = _stmt.getText(_columnIndexOfItemType)
          val _tmpSourceContent: String?
          if (_stmt.isNull(_columnIndexOfSourceContent)) {
            _tmpSourceContent = null
          } else {
            _tmpSourceContent = _stmt.getText(_columnIndexOfSourceContent)
          }
          val _tmpInnerContent: String?
          if (_stmt.isNull(_columnIndexOfInnerContent)) {
            _tmpInnerContent = null
          } else {
            _tmpInnerContent = _stmt.getText(_columnIndexOfInnerContent)
          }
          val _tmpSourceMessageId: String?
          if (_stmt.isNull(_columnIndexOfSourceMessageId)) {
            _tmpSourceMessageId = null
          } else {
            _tmpSourceMessageId = _stmt.getText(_columnIndexOfSourceMessageId)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          _result = ChatMessageEntity(_tmpId,_tmpChatId,_tmpOwnerUserId,_tmpContent,_tmpIsUser,_tmpTimestamp,_tmpAvatar,_tmpIsVoice,_tmpAudioPath,_tmpAudioDurationSeconds,_tmpContentType,_tmpImageUrl,_tmpImageWidth,_tmpImageHeight,_tmpSendFailed,_tmpItemType,_tmpSourceContent,_tmpInnerContent,_tmpSourceMessageId,_tmpDisplayName)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the stored failure flag as 1 or 0 on one message matched by id and owner. An unmatched
   * pair changes no rows and raises no error.
   */
  public override suspend fun updateSendFailed(
    messageId: String,
    ownerUserId: String,
    sendFailed: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chat_messages SET sendFailed = ? WHERE id = ? AND ownerUserId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (sendFailed) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, messageId)
      _argIndex = 3
      _stmt.bindText(_argIndex, ownerUserId)
      _stmt.step()
    }
  }

  /**
   * Writes the same text into both content and innerContent. Whatever content held before is
   * overwritten, not kept.
   */
  public override suspend fun updateInnerThoughtContent(
    messageId: String,
    ownerUserId: String,
    innerContent: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chat_messages SET content = ?, innerContent = ? WHERE id = ? AND ownerUserId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The same value is bound to placeholders 1 and 2, the SET targets. Placeholders 3 and 4
      // hold the WHERE filters.
      _stmt.bindText(_argIndex, innerContent)
      _argIndex = 2
      _stmt.bindText(_argIndex, innerContent)
      _argIndex = 3
      _stmt.bindText(_argIndex, messageId)
      _argIndex = 4
      _stmt.bindText(_argIndex, ownerUserId)
      _stmt.step()
    }
  }

  /**
   * Returns an empty list, since every field maps directly to SQLite text or integer types and
   * needs no type converter.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
