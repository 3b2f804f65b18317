/*
 * Room database implementation for the chats and chat_messages tables. createOpenDelegate returns
 * a version 6 delegate. The delegate creates both tables, stores the identity hash, and compares
 * the live schema with the expected column lists when the database opens. The invalidation tracker
 * watches the same two tables, so observers of DAO queries are notified on writes. Each DAO is
 * created lazily once per database instance, and there are no auto-migrations.
 */
package com.ai.bussiness.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.ai.bussiness.database.dao.ChatDao
import com.ai.bussiness.database.dao.ChatDao_Impl
import com.ai.bussiness.database.dao.ChatMessageDao
import com.ai.bussiness.database.dao.ChatMessageDao_Impl
import kotlin.reflect.KClass

/**
 * Written by hand in the shape of Room 2.7's Kotlin code generation (no annotation processing
 * runs in this build). Room.databaseBuilder loads it by name, AppDatabase + "_Impl". The tables
 * created here are the schema MIGRATION_4_5 and MIGRATION_5_6 arrive at, so a fresh install and
 * a migrated database validate alike.
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * lazy keeps one DAO per database; the DAO is built on first access and reused afterwards.
   */
  private val _chatDao: Lazy<ChatDao> = lazy { ChatDao_Impl(this) }

  private val _chatMessageDao: Lazy<ChatMessageDao> = lazy { ChatMessageDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The schema version is 6, and the same hash is passed as both the identity hash and the
    // legacy hash Room checks at open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(6, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite key (chatId, ownerUserId) lets the same chat id exist once per user.
        // Boolean fields such as isTop and isHidden are stored as INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chatId` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `aiName` TEXT NOT NULL, `aiAvatar` TEXT NOT NULL, `lastMessage` TEXT NOT NULL, `lastMessageTime` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, PRIMARY KEY(`chatId`, `ownerUserId`))")
        // Only id is the key here; chatId and ownerUserId are plain columns. The DEFAULT clauses
        // on sendFailed and itemType must match the defaults written in onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`id` TEXT NOT NULL, `chatId` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `content` TEXT NOT NULL, `isUser` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `isVoice` INTEGER NOT NULL, `audioPath` TEXT, `audioDurationSeconds` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `imageUrl` TEXT, `imageWidth` INTEGER NOT NULL, `imageHeight` INTEGER NOT NULL, `sendFailed` INTEGER NOT NULL DEFAULT 0, `itemType` TEXT NOT NULL DEFAULT 'MESSAGE', `sourceContent` TEXT, `innerContent` TEXT, `sourceMessageId` TEXT, `displayName` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Keeps one identity row in Room's master table; INSERT OR REPLACE overwrites it instead
        // of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the entity tables; the master row is written again when createAllTables runs
        // after the drop.
        connection.execSQL("DROP TABLE IF EXISTS `chats`")
        connection.execSQL("DROP TABLE IF EXISTS `chat_messages`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts invalidation tracking on every open, so table changes reach the tracker
        // registered in createInvalidationTracker.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected column set for each table and compares it with what TableInfo.read
      // finds on the connection. Foreign key and index sets are expected to be empty.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsChats: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the column's position in the primary key: 1 and 2 for the
        // composite key, 0 for a plain column.
        _columnsChats.put("chatId", TableInfo.Column("chatId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChats.put("ownerUserId", TableInfo.Column("ownerUserId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChats.put("aiName", TableInfo.Column("aiName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChats.put("aiAvatar", TableInfo.Column("aiAvatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChats.put("lastMessage", TableInfo.Column("lastMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChats.put("lastMessageTime", TableInfo.Column("lastMessageTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChats.put("unreadCount", TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChats.put("isTop", TableInfo.Column("isTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChats.put("isHidden", TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoChats = TableInfo("chats", _columnsChats, mutableSetOf(), mutableSetOf())
        val _existingChats: TableInfo = TableInfo.read(connection, "chats")
        // A false result makes Room refuse to open the database. The message lists the expected
        // and found schemas.
        if (!_infoChats.equals(_existingChats)) {
          return RoomOpenDelegate.ValidationResult(false, """chats(com.ai.bussiness.database.entity.ChatEntity).
            | Expected:
            |""".trimMargin() + _infoChats + """
            | Found:
            |""".trimMargin() + _existingChats)
        }
        val _columnsChatMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChatMessages.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("chatId", TableInfo.Column("chatId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("ownerUserId", TableInfo.Column("ownerUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("isUser", TableInfo.Column("isUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("avatar", TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("isVoice", TableInfo.Column("isVoice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("audioPath", TableInfo.Column("audioPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("audioDurationSeconds", TableInfo.Column("audioDurationSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("contentType", TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("imageWidth", TableInfo.Column("imageWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("imageHeight", TableInfo.Column("imageHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Defaults are given as SQL text, "0" and "'MESSAGE'". They must match the DEFAULT clauses
        // in the CREATE statement for the tables to compare equal.
        _columnsChatMessages.put("sendFailed", TableInfo.Column("sendFailed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("itemType", TableInfo.Column("itemType", "TEXT", true, 0, "'MESSAGE'", TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("sourceContent", TableInfo.Column("sourceContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("innerContent", TableInfo.Column("innerContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("sourceMessageId", TableInfo.Column("sourceMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("displayName", TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoChatMessages = TableInfo("chat_messages", _columnsChatMessages, mutableSetOf(), mutableSetOf())
        val _existingChatMessages: TableInfo = TableInfo.read(connection, "chat_messages")
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          return RoomOpenDelegate.ValidationResult(false, """chat_messages(com.ai.bussiness.database.entity.ChatMessageEntity).
            | Expected:
            |""".trimMargin() + _infoChatMessages + """
            | Found:
            |""".trimMargin() + _existingChatMessages)
        }
        // Both tables matched their expected layout.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables, so only the two entity tables are observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "chats", "chat_messages")
  }

  public override fun clearAllTables() {
    // false tells Room there are no foreign keys to defer while the tables are cleared.
    super.performClear(false, "chats", "chat_messages")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Converter needs are taken from each DAO implementation rather than listed here.
    _typeConvertersMap.put(ChatDao::class, ChatDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatMessageDao::class, ChatMessageDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // Empty: no auto-migration specs are used, so all schema changes come from migrations given to
    // the builder.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same lazily created instance on every call.
   */
  public override fun chatDao(): ChatDao = _chatDao.value

  public override fun chatMessageDao(): ChatMessageDao = _chatMessageDao.value

  private companion object {
    /**
     * Used by both the delegate and createAllTables. Room compares the value stored in the master
     * table with it on open and refuses to open the database when they differ.
     */
    const val IDENTITY_HASH: String = "932290601d9a54efa5b37e0a0a381018"
  }
}
