/*
 * Holds a notation and its repositories, deriving their shared file path at construction, which
 * throws IllegalStateException unless the notation has three non-empty parts.
 */
package dev.sollenix.m2.dependency

import dev.sollenix.m2.repository.MavenRepository

/**
 * A dependency `group:artifact:version`, looked up in its repositories in order.
 */
public data class MavenDependency(
  public val notation: String,
  public val repositories: List<MavenRepository>
) {
  // The path of its files in a repository, without their extension.
  internal val path: String = notation.split(":").let { parts ->
    if (parts.size != 3 || parts.any { it.isEmpty() }) {
      error("$notation is not a valid notation pattern")
    }

    // For example org.example:lib:1.0 gives org/example/lib/1.0/lib-1.0.
    val (group, artifact, version) = parts
    "${group.replace('.', '/')}/$artifact/$version/$artifact-$version"
  }
}
