/*
 * IOException subtype carrying only a message, so callers can catch it separately.
 */
package com.privelor.network

import java.io.IOException

class Http404Exception(message: String) : IOException(message)
