package com.scrb.baselib.entity

/**
 * A page of supply (goods looking for trucks), as hw answers it.
 */
class HuoWu(val messageHelper: MessageHelper<Result3>)
