/*
 * Serializable dependency entry: group and module strings plus a nested version object.
 */
package dev.sollenix.m2.models

import kotlinx.serialization.Serializable

@Serializable
data class ModuleVariantDependency (
	val group: String,
	val module: String,
	val version: ModuleVariantDependencyVersion,
)
