/*
 * Defines the Room database holding chats and chat messages, exposes their two DAOs, and builds
 * one shared instance on first use. The schema is at version 6. Upgrades from 4 or 5 run the two
 * migrations in order, while a version with no migration path is dropped and recreated by the
 * destructive fallback. The 4→5 migration stamps every existing row with the user id current at
 * upgrade time, which scopes local data per owner.
 */
package com.ai.bussiness.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ai.bussiness.database.dao.ChatDao
import com.ai.bussiness.database.dao.ChatMessageDao
import com.ai.bussiness.database.entity.ChatEntity
import com.ai.bussiness.database.entity.ChatMessageEntity
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.app.ContextUtils

@Database(
    entities = [ChatEntity::class, ChatMessageEntity::class],
    version = 6,
    exportSchema = false
)
/**
 * Registers the converter Room uses for entity field types it can't store on its own.
 */
@TypeConverters(ChatMessageItemTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {


    abstract fun chatDao(): ChatDao


    abstract fun chatMessageDao(): ChatMessageDao
    companion object {
        /**
         * Volatile, so a thread that skips the lock sees a fully built instance published by
         * another thread.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The default argument is only evaluated when no context is passed; !! throws if
         * ContextUtils has no context yet.
         */
        fun getInstance(
            context: Context = ContextUtils.context!!
        ): AppDatabase {
            // Double-checked locking: the fast path reads without the lock, and the second read
            // inside synchronized stops two threads that both saw null from building two
            // databases.
            return INSTANCE ?: synchronized(this) {
                // fallbackToDestructiveMigration wipes all data when Room finds no migration path,
                // e.g. from version 3. From 4, the chain 4→5→6 is used.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "ai_chat_database"
                )
                    .addMigrations(MIGRATION_4_5, MIGRATION_5_6)
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }

        /**
         * Rebuilds both tables to add ownerUserId, because SQLite's ALTER TABLE can't add a
         * primary-key column or a NOT NULL column without a default. Room validates the schema
         * after migrating, so these column definitions must match what the entities declare.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Whichever user is signed in during the upgrade owns all existing rows. Single
                // quotes are doubled because the id is spliced into the SQL as a string literal.
                val userId = AppDataManager.getUserId().replace("'", "''")

                // The composite key lets the same chatId exist once per owner.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `chats_new` (
                        `chatId` TEXT NOT NULL,
                        `ownerUserId` TEXT NOT NULL,
                        `aiName` TEXT NOT NULL,
                        `aiAvatar` TEXT NOT NULL,
                        `lastMessage` TEXT NOT NULL,
                        `lastMessageTime` INTEGER NOT NULL,
                        `unreadCount` INTEGER NOT NULL,
                        `isTop` INTEGER NOT NULL,
                        `isHidden` INTEGER NOT NULL,
                        PRIMARY KEY(`chatId`, `ownerUserId`)
                    )
                    """.trimIndent()
                )

                // Copies every old row, writing the user id literal into ownerUserId.
                database.execSQL(
                    """
                    INSERT INTO `chats_new` (
                        `chatId`, `ownerUserId`, `aiName`, `aiAvatar`, `lastMessage`,
                        `lastMessageTime`, `unreadCount`, `isTop`, `isHidden`
                    )
                    SELECT `chatId`, '$userId', `aiName`, `aiAvatar`, `lastMessage`,
                        `lastMessageTime`, `unreadCount`, `isTop`, `isHidden`
                    FROM `chats`
                    """.trimIndent()
                )

                // The drop must come before the rename, or the rename would collide with the
                // existing chats table.
                database.execSQL("DROP TABLE `chats`")
                database.execSQL("ALTER TABLE `chats_new` RENAME TO `chats`")

                // Messages keep id as their only key; ownerUserId is the single added column, and
                // all others are copied from the old table by name.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `chat_messages_new` (
                        `id` TEXT NOT NULL,
                        `chatId` TEXT NOT NULL,
                        `ownerUserId` TEXT NOT NULL,
                        `content` TEXT NOT NULL,
                        `isUser` INTEGER NOT NULL,
                        `timestamp` INTEGER NOT NULL,
                        `avatar` TEXT NOT NULL,
                        `isVoice` INTEGER NOT NULL,
                        `audioPath` TEXT,
                        `audioDurationSeconds` INTEGER NOT NULL,
                        `contentType` TEXT NOT NULL,
                        `imageUrl` TEXT,
                        `imageWidth` INTEGER NOT NULL,
                        `imageHeight` INTEGER NOT NULL,
                        `sendFailed` INTEGER NOT NULL DEFAULT 0,
                        `itemType` TEXT NOT NULL DEFAULT 'MESSAGE',
                        `sourceContent` TEXT,
                        `innerContent` TEXT,
                        `sourceMessageId` TEXT,
                        PRIMARY KEY(`id`)
                    )
                    """.trimIndent()
                )

                database.execSQL(
                    """
                    INSERT INTO `chat_messages_new` (
                        `id`, `chatId`, `ownerUserId`, `content`, `isUser`, `timestamp`,
                        `avatar`, `isVoice`, `audioPath`, `audioDurationSeconds`, `contentType`,
                        `imageUrl`, `imageWidth`, `imageHeight`, `sendFailed`, `itemType`,
                        `sourceContent`, `innerContent`, `sourceMessageId`
                    )
                    SELECT `id`, `chatId`, '$userId', `content`, `isUser`, `timestamp`,
                        `avatar`, `isVoice`, `audioPath`, `audioDurationSeconds`, `contentType`,
                        `imageUrl`, `imageWidth`, `imageHeight`, `sendFailed`, `itemType`,
                        `sourceContent`, `innerContent`, `sourceMessageId`
                    FROM `chat_messages`
                    """.trimIndent()
                )

                // Uses the same drop-then-rename order as for chats.
                database.execSQL("DROP TABLE `chat_messages`")
                database.execSQL("ALTER TABLE `chat_messages_new` RENAME TO `chat_messages`")
            }
        }

        /**
         * A nullable column can be added in place with ALTER TABLE; existing messages get a NULL
         * displayName.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `chat_messages` ADD COLUMN `displayName` TEXT")
            }
        }
    }
}
