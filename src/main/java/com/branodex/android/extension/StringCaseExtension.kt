package com.branodex.android.extension

/**
 * "ArticleMultiColumn" becomes "article_multi_column": an underscore before each capital letter
 * after the first character, then everything in lower case.
 */
fun String.camelToSnakeCase(): String =
    replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
