package com.scrb.baselib.entity

/**
 * A page of car sources, as carS answers it.
 */
class CarSource(val result: List<CarSourceResult>)
