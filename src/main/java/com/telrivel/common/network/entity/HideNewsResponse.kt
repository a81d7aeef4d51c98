package com.telrivel.common.network.entity

/**
 * Answer to hiding a news item; only its arrival is used.
 */
class HideNewsResponse
