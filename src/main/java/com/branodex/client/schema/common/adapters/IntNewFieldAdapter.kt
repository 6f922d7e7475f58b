package com.branodex.client.schema.common.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

public class IntNewFieldAdapter {
companion object {
/**
 * Marks an absent property, so Int.MIN_VALUE itself is never written out.
 */
val COMPAT_VALUE: Int = Int.MIN_VALUE
}

@ToJson
public fun toJson(@NewField value: Int): Int? {
return if (value != COMPAT_VALUE) {
value
} else {
// property is not present
null
}
}

@FromJson
@NewField
public fun toJson(json: String?): Int {
return if (json != null) {
// property is present
json.toInt()
} else {
// property is not present
COMPAT_VALUE
}
}
}
