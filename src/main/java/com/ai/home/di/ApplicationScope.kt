package com.ai.home.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import javax.inject.Qualifier

/**
 * Qualifier annotation for application-scoped dependencies.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
