/*
 * Stream payload with no fields, so every instance compares equal to every other.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

/**
 * アカウント退会の確認ダイアログが表示されたことを表す
 */
class ImpAccountDeleteConfirmDialog : StreamData {
    /**
     * Compares runtime classes, so null or any other type yields false; hashCode hashes the same
     * class to stay consistent.
     */
    override fun equals(other: Any?) = other?.javaClass == ImpAccountDeleteConfirmDialog::class.java

    override fun hashCode(): Int = ImpAccountDeleteConfirmDialog::class.java.hashCode()
}
