package dev.sollenix.m2.dependency.source

import dev.sollenix.m2.models.ModuleVariant
import dev.sollenix.m2.repository.MavenRepository

/**
 * The first repository that serves the POM, or null, and the variants of the module file beside it.
 */
public data class DependencySource(
  public val repository: MavenRepository?,
  public val variants: List<ModuleVariant>
)
