package com.telrivel.common.network.entity

/**
 * Answer to a password change; only its arrival is used.
 */
class ChangePasswordResponse
