package com.branodex.android.entity

import com.branodex.android.entity.serializer.DateISO8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * ユーザー情報
 *
 * Date Fields:
 *   - [createdAt] : 作成日時 (ISO 8601)
 */
@Serializable
data class User(@Serializable(DateISO8601Serializer::class) @SerialName("created_at") val createdAt: Date)
