package dev.sollenix.m2.repository

/**
 * Maven repository, made by RepositoryBuilder.
 *
 * @property url maven repository's url
 * @property id maven repository's id
 */
data class MavenRepository(
        val url: String,
        val id: String
)
