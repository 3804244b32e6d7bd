/*
 * Resolves each notation given on the command line against the one repository in the first
 * argument, then prints each dependency's serving repository, its variants' file URLs, and the
 * resolve time.
 */
package dev.sollenix.m2

import dev.sollenix.m2.dependency.MavenDependency
import dev.sollenix.m2.repository.RepositoryBuilder

// Arguments: <repository url> <group:artifact:version>...
public fun main(args: Array<String>) {
  val repository = RepositoryBuilder().url(args[0]).build()
  val result = MavenResolver.resolve(args.drop(1).map { MavenDependency(it, listOf(repository)) })

  result.response.forEach { (dependency, source) ->
    println("${dependency.notation}: ${source.repository?.url ?: "no repository serves it"}")
    source.variants.forEach { variant ->
      println("  ${variant.name}: ${variant.files.joinToString { it.url }}")
    }
  }

  println("resolved in ${result.resolveTime} ms")
}
