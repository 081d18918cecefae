package com.scrb.baselib.entity

import java.io.Serializable

/**
 * One news item; content is HTML.
 */
class Ts(
    val title: String,
    val typeZ: String,
    val photo1: String,
    val content: String
) : Serializable
