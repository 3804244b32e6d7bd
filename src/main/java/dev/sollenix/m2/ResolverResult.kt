/*
 * Holds the resolve time in milliseconds and the dependency-to-source map; every lookup throws
 * IllegalStateException when nothing matches.
 */
package dev.sollenix.m2

import dev.sollenix.m2.dependency.MavenDependency
import dev.sollenix.m2.dependency.source.DependencySource

public class ResolverResult internal constructor(
  public val resolveTime: Long,
  public val response: Map<MavenDependency, DependencySource>
) {
  public fun get(dependency: MavenDependency): DependencySource {
    return response[dependency] ?: error("Unknown response for dependency ${dependency.notation}")
  }

  public fun get(notation: String): DependencySource {
    // Linear scan where the first entry with a matching notation wins.
    return response.entries.firstOrNull { it.key.notation == notation }?.value
      ?: error("Unknown response for dependency $notation")
  }

  public fun get(index: Int): DependencySource {
    if (index < 0 || index >= response.size) {
      error("Unknown response for index $index")
    }

    // Position follows the map's iteration order, which for the resolver's map is input order;
    // toList copies all entries on each call.
    return response.toList()[index].second
  }
}
