/*
 * Abstract Serializable base class that declares a private serialVersionUID of zero.
 */
package com.telrivel.common.model

import java.io.Serializable

abstract class BaseSerializable : Serializable {
    companion object {
        private const val serialVersionUID = 0L
    }
}
