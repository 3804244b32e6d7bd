package dev.sollenix.m2.models

import kotlinx.serialization.Serializable

/**
 * One of a module file's variants; lists it leaves out decode as empty.
 */
@Serializable
data class ModuleVariant (
	val name: String,
	val files: List<ModuleVariantFile> = emptyList(),
	val dependencies: List<ModuleVariantDependency> = emptyList(),
	val capabilities: List<ModuleVariantCapability> = emptyList(),
)
