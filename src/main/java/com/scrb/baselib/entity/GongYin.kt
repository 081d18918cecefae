package com.scrb.baselib.entity

/**
 * A page of supply-chain companies; gyl sends it as JSON text.
 */
class GongYin(val messageHelper: MessageHelper<GongYingResult>)
