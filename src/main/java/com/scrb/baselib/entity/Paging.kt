package com.scrb.baselib.entity

import java.io.Serializable

/**
 * The paged answers of the list calls wrap their rows as messageHelper.entity.result.
 */
class MessageHelper<T>(val entity: Entity<T>) : Serializable

class Entity<T>(val result: List<T>) : Serializable
