package com.scrb.baselib.entity

/**
 * A page of warehouse entries, as hwps answers it.
 */
class PeiSong(val messageHelper: MessageHelper<Result1>)
