/*
 * Serializable version holder whose only field, requires, is one string.
 */
package dev.sollenix.m2.models

import kotlinx.serialization.Serializable

@Serializable
data class ModuleVariantDependencyVersion (
	val requires: String,
)
