/*
 * Plays one local audio file at a time through a single shared MediaPlayer, tracking its path so
 * callers can ask whether that file is playing; completion, errors and stop() all release the
 * player the same way.
 */
package com.ai.bussiness.conversation

import android.media.MediaPlayer
import java.io.File

object ChatVoicePlaybackManager {
    private var mediaPlayer: MediaPlayer? = null
    private var playingPath: String? = null

    /**
     * Matches only the absolute path stored by play(), so a relative path returns false.
     */
    fun isPlaying(path: String) = playingPath == path && mediaPlayer?.isPlaying == true

    @Synchronized
    fun play(path: String) {
        val file = File(path)
        // A missing file is ignored and current playback continues.
        if (!file.exists()) return
        stop()
        playingPath = file.absolutePath
        val player = MediaPlayer()
        try {
            mediaPlayer = player.apply {
                setDataSource(file.absolutePath)
                // The manager's stop() releases this player and clears playingPath.
                setOnCompletionListener {
                    this@ChatVoicePlaybackManager.stop()
                }
                setOnErrorListener { _, _, _ ->
                    this@ChatVoicePlaybackManager.stop()
                    true
                }
                prepare()
                start()
            }
        } catch (e: Exception) {
            // mediaPlayer is still unassigned here because apply never returned, so stop() would
            // not release this player.
            player.release()
            playingPath = null
            throw e
        }
    }

    @Synchronized
    fun stop() {
        playingPath = null
        mediaPlayer?.run {
            // Swallows player state errors so mediaPlayer is always cleared below.
            runCatching {
                if (isPlaying) stop()
                release()
            }
        }
        mediaPlayer = null
    }
}
