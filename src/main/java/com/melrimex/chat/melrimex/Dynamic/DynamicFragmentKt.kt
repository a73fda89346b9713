package com.melrimex.chat.melrimex.Dynamic

/**
 * File-private keys. No other file can read them, and they are not used within this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
