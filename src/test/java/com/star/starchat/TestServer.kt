package com.star.starchat

import localserver.LocalServer

/**
 * The one local server of a test run. The app reads `starchat.server` when it builds its clients, so the
 * property is set before the first Application is created (tests reach this from a @BeforeClass or a static).
 */
object TestServer {
    val server: LocalServer by lazy {
        LocalServer.start(0).also { System.setProperty("starchat.server", it.origin()) }
    }
}
