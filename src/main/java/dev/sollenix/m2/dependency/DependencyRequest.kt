/*
 * Looks up a dependency by probing its repositories in order: the first that answers the POM
 * request with a success status wins, and the module file beside it, when also served, supplies
 * the variants. Trailing slashes on repository URLs are trimmed first, so the probed paths match.
 */
package dev.sollenix.m2.dependency

import dev.sollenix.m2.MavenResolver
import dev.sollenix.m2.dependency.source.DependencySource
import dev.sollenix.m2.models.ModuleVariant
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

public class DependencyRequest(
  private val resolver: MavenResolver,
  private val dependency: MavenDependency
) {
  public suspend fun source(): DependencySource {
    dependency.repositories.forEach { repository ->
      val url = "${repository.url.trimEnd('/')}/${dependency.path}"

      if (resolver.httpClient.get("$url.pom").status.isSuccess()) {
        val module = resolver.httpClient.get("$url.module")
        // A missing module file still counts as found, just with empty variants.
        val variants = if (module.status.isSuccess()) {
          json.decodeFromString<ModuleFile>(module.bodyAsText()).variants
        } else {
          emptyList()
        }

        return DependencySource(repository, variants)
      }
    }

    return DependencySource(null, emptyList())
  }

  @Serializable
  private class ModuleFile(val variants: List<ModuleVariant> = emptyList())

  private companion object {
    val json = Json { ignoreUnknownKeys = true }
  }
}
