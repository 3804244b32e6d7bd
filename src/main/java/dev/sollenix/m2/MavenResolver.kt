/*
 * Resolves each listed Maven dependency to a DependencySource and reports how long that took. The
 * static resolve builds a resolver around one OkHttp client, runs result() once, then closes the
 * client, so that instance cannot be reused. Each DependencyRequest is handed the resolver itself.
 */
package dev.sollenix.m2

import dev.sollenix.m2.dependency.DependencyRequest
import dev.sollenix.m2.dependency.MavenDependency
import dev.sollenix.m2.dependency.source.DependencySource
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.net.Proxy
import kotlinx.coroutines.runBlocking

public class MavenResolver(
  private val dependencies: List<MavenDependency>,
  private val resolverProxy: Proxy?
) {
  public val httpClient: HttpClient = HttpClient(OkHttp) {
    engine {
      proxy = resolverProxy
    }
  }

  public fun result(): ResolverResult {
    val responses = mutableMapOf<MavenDependency, DependencySource>()

    val startTime = System.currentTimeMillis()
    // runBlocking blocks the calling thread, and forEach awaits each source() in turn, so requests
    // run one after another.
    runBlocking {
      dependencies.forEach { dependency ->
        responses[dependency] = DependencyRequest(this@MavenResolver, dependency).source()
      }
    }

    val resolveTime = System.currentTimeMillis() - startTime
    return ResolverResult(resolveTime, responses)
  }

  public companion object {
    @JvmStatic
    public fun resolve(dependencies: List<MavenDependency>, proxy: Proxy? = null): ResolverResult {
      // use closes the client even when result() throws.
      return MavenResolver(dependencies, proxy).run { httpClient.use { result() } }
    }

    @JvmStatic
    public fun resolve(dependencies: Array<MavenDependency>, proxy: Proxy? = null): ResolverResult {
      return resolve(dependencies.toList(), proxy)
    }
  }
}
