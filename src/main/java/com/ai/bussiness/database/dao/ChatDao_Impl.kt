/*
 * Stores and reads chat list rows in the chats table, always scoped by ownerUserId so one owner's
 * rows never show up in another owner's queries. Two statement adapters are built once in the init
 * block and bind a ChatEntity's nine fields in column order: one for whole-row insert-or-replace
 * and one for whole-row update keyed by chatId and ownerUserId. Every method runs its SQL through
 * performSuspending, with writes asking for a write transaction and reads for a read-only
 * connection without one. Each prepared statement is closed in a finally block, so a failed bind
 * or step does not leak it.
 */
package com.ai.bussiness.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.ai.bussiness.database.entity.ChatEntity
import kotlin.reflect.KClass

/**
 * Implements ChatDao against the RoomDatabase passed in; its only state is that database plus the
 * two adapters, all set once in init and never reassigned.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ChatDao_Impl(
    __db: RoomDatabase,
) : ChatDao {
  private val __db: RoomDatabase

  /**
   * Used only by insertChat; it binds the same nine values in the same order as the update
   * adapter, so the two must be kept in step when a column is added or renamed.
   */
  private val __insertAdapterOfChatEntity: EntityInsertAdapter<ChatEntity>

  private val __updateAdapterOfChatEntity: EntityDeleteOrUpdateAdapter<ChatEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfChatEntity = object : EntityInsertAdapter<ChatEntity>() {
      // OR REPLACE means a row that collides on a unique key is deleted and the new one takes its
      // place, so calling insertChat twice for the same chat overwrites it instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `chats` (`chatId`,`ownerUserId`,`aiName`,`aiAvatar`,`lastMessage`,`lastMessageTime`,`unreadCount`,`isTop`,`isHidden`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ChatEntity) {
        statement.bindText(1, entity.chatId)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.aiName)
        statement.bindText(4, entity.aiAvatar)
        statement.bindText(5, entity.lastMessage)
        statement.bindLong(6, entity.lastMessageTime)
        statement.bindLong(7, entity.unreadCount.toLong())
        // Booleans are stored as 0 or 1; the read paths below treat any nonzero value as true.
        val _tmp: Int = if (entity.isTop) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isHidden) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
      }
    }
    this.__updateAdapterOfChatEntity = object : EntityDeleteOrUpdateAdapter<ChatEntity>() {
      // The WHERE clause takes the entity's own chatId and ownerUserId (parameters 10 and 11), so
      // an update can only rewrite an existing row in place; if no row matches, nothing changes
      // and nothing is inserted. OR ABORT makes a constraint violation fail the statement.
      protected override fun createQuery(): String = "UPDATE OR ABORT `chats` SET `chatId` = ?,`ownerUserId` = ?,`aiName` = ?,`aiAvatar` = ?,`lastMessage` = ?,`lastMessageTime` = ?,`unreadCount` = ?,`isTop` = ?,`isHidden` = ? WHERE `chatId` = ? AND `ownerUserId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ChatEntity) {
        statement.bindText(1, entity.chatId)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.aiName)
        statement.bindText(4, entity.aiAvatar)
        statement.bindText(5, entity.lastMessage)
        statement.bindLong(6, entity.lastMessageTime)
        statement.bindLong(7, entity.unreadCount.toLong())
        val _tmp: Int = if (entity.isTop) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isHidden) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        statement.bindText(10, entity.chatId)
        statement.bindText(11, entity.ownerUserId)
      }
    }
  }

  public override suspend fun insertChat(chat: ChatEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChatEntity.insert(_connection, chat)
  }

  /**
   * The row count that handle produces is dropped, so a caller cannot tell from this method
   * whether a matching row existed.
   */
  public override suspend fun updateChat(chat: ChatEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfChatEntity.handle(_connection, chat)
  }

  public override suspend fun getAllChats(ownerUserId: String): List<ChatEntity> {
    // Hidden chats are left out; pinned chats (isTop = 1) come first, and within each group the
    // newest lastMessageTime comes first. Example: a pinned chat at time 100 and an unpinned chat
    // at time 200 list as pinned, then unpinned.
    val _sql: String = "SELECT * FROM chats WHERE ownerUserId = ? AND isHidden = 0 ORDER BY isTop DESC, lastMessageTime DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        // Column positions are looked up by name once before the row loop; a missing column throws
        // here rather than reading the wrong field.
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfAiName: Int = getColumnIndexOrThrow(_stmt, "aiName")
        val _columnIndexOfAiAvatar: Int = getColumnIndexOrThrow(_stmt, "aiAvatar")
        val _columnIndexOfLastMessage: Int = getColumnIndexOrThrow(_stmt, "lastMessage")
        val _columnIndexOfLastMessageTime: Int = getColumnIndexOrThrow(_stmt, "lastMessageTime")
        val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
        val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "isTop")
        val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
        val _result: MutableList<ChatEntity> = mutableListOf()
        // One ChatEntity is built per returned row; no matching rows gives an empty list, not
        // null.
        while (_stmt.step()) {
          val _item: ChatEntity
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpOwnerUserId: String
          _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpAiName: String
          _tmpAiName = _stmt.getText(_columnIndexOfAiName)
          val _tmpAiAvatar: String
          _tmpAiAvatar = _stmt.getText(_columnIndexOfAiAvatar)
          val _tmpLastMessage: String
          _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage)
          val _tmpLastMessageTime: Long
          _tmpLastMessageTime = _stmt.getLong(_columnIndexOfLastMessageTime)
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpIsTop: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsTop).toInt()
          _tmpIsTop = _tmp != 0
          val _tmpIsHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          _tmpIsHidden = _tmp_1 != 0
          _item = ChatEntity(_tmpChatId,_tmpOwnerUserId,_tmpAiName,_tmpAiAvatar,_tmpLastMessage,_tmpLastMessageTime,_tmpUnreadCount,_tmpIsTop,_tmpIsHidden)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getChatById(chatId: String, ownerUserId: String): ChatEntity? {
    // Filtering on both keys means a chatId that exists only under a different owner returns null.
    val _sql: String = "SELECT * FROM chats WHERE chatId = ? AND ownerUserId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, chatId)
        _argIndex = 2
        _stmt.bindText(_argIndex, ownerUserId)
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
        val _columnIndexOfAiName: Int = getColumnIndexOrThrow(_stmt, "aiName")
        val _columnIndexOfAiAvatar: Int = getColumnIndexOrThrow(_stmt, "aiAvatar")
        val _columnIndexOfLastMessage: Int = getColumnIndexOrThrow(_stmt, "lastMessage")
        val _columnIndexOfLastMessageTime: Int = getColumnIndexOrThrow(_stmt, "lastMessageTime")
        val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_stmt, "unreadCount")
        val _columnIndexOfIsTop: Int = getColumnIndexOrThrow(_stmt, "isTop")
        val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
        val _result: ChatEntity?
        if (_stmt.step()) {
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpOwnerUserId: String
          _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
          val _tmpAiName: String
          _tmpAiName = _stmt.getText(_columnIndexOfAiName)
          val _tmpAiAvatar: String
          _tmpAiAvatar = _stmt.getText(_columnIndexOfAiAvatar)
          val _tmpLastMessage: String
          _tmpLastMessage = _stmt.getText(_columnIndexOfLastMessage)
          val _tmpLastMessageTime: Long
          _tmpLastMessageTime = _stmt.getLong(_columnIndexOfLastMessageTime)
          val _tmpUnreadCount: Int
          _tmpUnreadCount = _stmt.getLong(_columnIndexOfUnreadCount).toInt()
          val _tmpIsTop: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsTop).toInt()
          _tmpIsTop = _tmp != 0
          val _tmpIsHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
          _tmpIsHidden = _tmp_1 != 0
          _result = ChatEntity(_tmpChatId,_tmpOwnerUserId,_tmpAiName,_tmpAiAvatar,_tmpLastMessage,_tmpLastMessageTime,_tmpUnreadCount,_tmpIsTop,_tmpIsHidden)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun setTopStatus(
    chatId: String,
    ownerUserId: String,
    isTop: Boolean,
  ): Unit {
    // Touches only isTop; if no row matches, the table is left unchanged and no error is raised.
    val _sql: String = "UPDATE chats SET isTop = ? WHERE chatId = ? AND ownerUserId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isTop) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, chatId)
        _argIndex = 3
        _stmt.bindText(_argIndex, ownerUserId)
        // step executes the UPDATE; its return value is ignored because an UPDATE yields no result
        // rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun setHiddenStatus(
    chatId: String,
    ownerUserId: String,
    isHidden: Boolean,
  ): Unit {
    // Hiding only sets the flag, so the row can still be read through getChatById while
    // getAllChats skips it.
    val _sql: String = "UPDATE chats SET isHidden = ? WHERE chatId = ? AND ownerUserId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isHidden) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, chatId)
        _argIndex = 3
        _stmt.bindText(_argIndex, ownerUserId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateLastMessage(
    chatId: String,
    ownerUserId: String,
    message: String,
    time: Long,
  ): Unit {
    // Changes only the preview text and its time; unreadCount and both flags stay as they are. A
    // newer time moves the chat up in getAllChats within its pinned or unpinned group.
    val _sql: String = "UPDATE chats SET lastMessage = ?, lastMessageTime = ? WHERE chatId = ? AND ownerUserId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, message)
        _argIndex = 2
        _stmt.bindLong(_argIndex, time)
        _argIndex = 3
        _stmt.bindText(_argIndex, chatId)
        _argIndex = 4
        _stmt.bindText(_argIndex, ownerUserId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column is bound and read directly as text or integer, so no type
     * converter is involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
