package com.telrivel.common.model

import java.io.Serializable

/**
 * A symptom that can be picked for a joint (pain, swelling, ...), named by its label.
 */
data class Trigger(val name: String?) : Serializable
