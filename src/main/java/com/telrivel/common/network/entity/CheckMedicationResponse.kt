package com.telrivel.common.network.entity

/**
 * Answer to adding a medication to the user's own list; only its arrival is used.
 */
class CheckMedicationResponse
