/*
 * Collects a repository URL and id through chained calls, checks each value against a regex and
 * throws IllegalStateException on a mismatch, then build turns them into a MavenRepository. url
 * must be called before build, while id falls back to "maven2".
 */
package dev.sollenix.m2.repository

/**
 * Builder of maven repository class.
 *
 * @property repositoryUrl maven repository's url
 * @property repositoryId maven repository's id
 */
class RepositoryBuilder {
    private var repositoryUrl: String? = null
    private var repositoryId: String = "maven2"

    fun url(url: String): RepositoryBuilder {
        val regexForUrl =
                Regex("""(https?)://[\w.-]+(?:\.[\w\.-]+)+[/\w\-.,@?^=%&:;/~+#]*[/\w\-@?^=%&;/~+#]?""")

        if (url.matches(regexForUrl)) {
            repositoryUrl = url
        } else {
            error("$url is not a valid url pattern")
        }

        return this
    }

    fun id(id: String): RepositoryBuilder {
        // The id must be non-empty and contain no whitespace, so "" or "my repo" throws.
        val regexForId = Regex("""\S+""")

        if (id.matches(regexForId)) {
            repositoryId = id
        } else {
            error("$id is not a valid id pattern")
        }

        return this
    }

    /**
     * Throws if url was never set.
     */
    fun build(): MavenRepository {
        return MavenRepository(
                repositoryUrl ?: error("url must be initialized"),
                repositoryId
        )
    }
}
