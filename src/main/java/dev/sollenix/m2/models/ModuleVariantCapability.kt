/*
 * Serializable group, name and version triple, each held as a plain string.
 */
package dev.sollenix.m2.models

import kotlinx.serialization.Serializable

@Serializable
data class ModuleVariantCapability (
	val group: String,
	val name: String,
	val version: String
)
