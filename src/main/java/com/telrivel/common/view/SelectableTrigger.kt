/*
 * Pairs a Trigger with a mutable selection flag and uses its name as the label.
 */
package com.telrivel.common.view

import com.telrivel.common.model.Trigger
import java.io.Serializable

class SelectableTrigger(
        override val data: Trigger,
        override var isSelected: Boolean
) : Selectable<Trigger>, Serializable {
    /**
     * Throws a NullPointerException when the trigger's name is null.
     */
    override val text: String
        get() = data.name!!

    override fun toString(): String {
        return "SelectableTrigger(data=${data.name}, isSelected=$isSelected)"
    }

}
