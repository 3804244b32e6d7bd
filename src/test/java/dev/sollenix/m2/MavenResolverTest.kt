/*
 * Tests resolution against an in-process HTTP server on a free loopback port that serves classpath
 * test resources. Tests point repositories at that server, resolve, and check the sources by
 * dependency, index and notation, plus how invalid input is rejected; the server stops after each
 * test.
 */
package dev.sollenix.m2

import com.sun.net.httpserver.HttpServer
import dev.sollenix.m2.dependency.MavenDependency
import dev.sollenix.m2.dependency.source.DependencySource
import dev.sollenix.m2.repository.MavenRepository
import dev.sollenix.m2.repository.RepositoryBuilder
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

public class MavenResolverTest {
  // Serves the test resources, the tree under /repo; a path with "//" is not found.
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { exchange ->
      val path = exchange.requestURI.path.takeIf { "//" !in it }
      val bytes = path?.let { MavenResolverTest::class.java.getResource(it)?.readBytes() }
      // A length of -1 tells HttpServer to send no body, which is what a 404 here needs.
      exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
      bytes?.let { exchange.responseBody.write(it) }
      exchange.close()
    }
    start()
  }
  private val base = "http://127.0.0.1:${server.address.port}"
  private val repo = RepositoryBuilder().url("$base/repo").build()

  private fun fails(block: () -> Unit) = assertFailsWith<IllegalStateException>(block = block)

  @AfterTest
  public fun stop() = server.stop(0)

  @Test
  public fun resolvesFromTheFirstRepositoryThatServesIt() {
    val lib = MavenDependency("org.example:lib:1.0", listOf(repo))
    val absent = MavenDependency("org.example:absent:1.0", listOf(repo))
    val slashed = repo.copy(url = "$base/repo/")
    // The first repository serves nothing, so lib must be found in the second, whose trailing
    // slash is trimmed.
    val inSecond = MavenDependency("org.example:lib:1.0", listOf(repo.copy(url = "$base/empty"), slashed))

    // The assertions expect the repeated lib, equal to the first, to count once: index 2 is then
    // inSecond and index 4 is out of range.
    val result = MavenResolver.resolve(listOf(lib, absent, lib, inSecond, MavenDependency("org.example:plain:1.0", listOf(repo))))

    val variants = result.get(lib).variants
    assertEquals(listOf("apiElements", "runtimeElements"), variants.map { it.name })
    assertEquals("lib-1.0.jar", variants[0].files.single().url)
    assertEquals("1.0", variants[1].dependencies.single().version.requires)
    assertEquals("lib", variants[1].capabilities.single().name)
    assertEquals(DependencySource(null, emptyList()), result.get(absent))
    assertEquals(DependencySource(slashed, variants), result.get(2))
    // The assertion expects plain to be found, with empty variants.
    assertEquals(DependencySource(repo, emptyList()), result.get("org.example:plain:1.0"))
    fails { result.get(4) }
    fails { result.get("org.example:other:1.0") }
    // Same notation but other repositories makes it unequal to lib, so this lookup fails.
    fails { result.get(MavenDependency("org.example:lib:1.0", listOf())) }
    // resolve closes its client, so no dispatcher thread stays.
    Thread.sleep(500)
    assertEquals(0, Thread.getAllStackTraces().keys.count { it.name == "OkHttp Dispatcher" })
  }

  @Test
  public fun resolvesThroughTheProxy() {
    val unknownHost = MavenRepository("http://repo.invalid/repo", "m")
    // The host can't be resolved, so success means the request went through the proxy to the local
    // server, which serves by path alone.
    val result = MavenResolver.resolve(listOf(MavenDependency("org.example:plain:1.0", listOf(unknownHost))), Proxy(Proxy.Type.HTTP, server.address))

    assertEquals(unknownHost, result.get(0).repository)
  }

  @Test
  public fun rejectsInvalidInput() {
    // The URL keeps its trailing slash and the id defaults to maven2.
    assertEquals(MavenRepository("https://repo.example.org/", "maven2"), RepositoryBuilder().url("https://repo.example.org/").build())
    fails { RepositoryBuilder().url("http://localhost/repo") }
    fails { RepositoryBuilder().id("my repo") }
    fails { RepositoryBuilder().id("central").build() }
    fails { MavenDependency("org.example::1.0", listOf(repo)) }
  }
}
