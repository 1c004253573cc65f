/*
 * Resolves a class name within a package to a registered Kind plus the number after that kind's
 * class-name prefix. Kinds are grouped by package once, at construction. Each lookup scans that
 * package's kinds in list order and returns the first match.
 */
package app.kind

import names.QualifiedName

class KindRegistry(private val kinds: List<Kind>) {

    data class KindWithArity(
        val kind: Kind,
        val arity: Int,
    )

    private val kindsByPackage: Map<QualifiedName, List<Kind>> = kinds.groupBy { it.packageFqName }

    fun findKind(packageFqName: QualifiedName, className: String): Kind? =
        findKindWithArity(packageFqName, className)?.kind

    /**
     * Reads the whole string as a decimal number: "12" gives 1*10+2 = 12. An empty string or any
     * non-digit character gives null, so a bare prefix or "Print2a" matches nothing.
     */
    private fun parseArity(s: String): Int? {
        if (s.isEmpty()) return null
        var res = 0
        for (c in s) {
            val d = c - '0'
            if (d !in 0..9) return null
            res = res * 10 + d
        }
        return res
    }

    // Matches a class name of the form <prefix><digits> against the kinds registered for the package.
    fun findKindWithArity(packageFqName: QualifiedName, className: String): KindWithArity? {
        val candidates = kindsByPackage[packageFqName] ?: return null
        for (candidate in candidates) {
            // The first candidate whose prefix is followed only by digits wins. If one prefix
            // begins another, their order in the registry list decides the result.
            if (className.startsWith(candidate.classNamePrefix)) {
                parseArity(className.removePrefix(candidate.classNamePrefix))?.let {
                    return KindWithArity(candidate, it)
                }
            }
        }
        return null
    }

    companion object {
        val defaultRegistry: KindRegistry = KindRegistry(listOf(
            Kind.Abonne,
            Kind.Digital,
            Kind.Bundle,
            Kind.Print,
        ))
    }
}
