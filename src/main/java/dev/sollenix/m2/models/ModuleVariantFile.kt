package dev.sollenix.m2.models

import kotlinx.serialization.Serializable

/**
 * A Helper class for decoding dynamic variants json
 *
 * @property name file's name
 * @property url file's url
 */
@Serializable
data class ModuleVariantFile(
        val name: String,
        val url: String
)
