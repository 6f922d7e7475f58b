/*
 * Field-less log event; equality holds for any object of this class.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

object ViewReInstallDialog : StreamData {
    override fun equals(other: Any?) = other?.javaClass == ViewReInstallDialog::class.java
}
