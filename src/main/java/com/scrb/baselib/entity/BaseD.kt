package com.scrb.baselib.entity

/**
 * A page of news items, as Dt answers it.
 */
class BaseD(val messageHelper: NewsHelper)

class NewsHelper(val list: List<Ts>)
