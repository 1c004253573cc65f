/*
 * Holder of issue layout data with nullable text fields; as a plain class, it compares by
 * identity.
 */
package app.issues.model

import app.masthead2.MastheadItem

class IssueLayout2(
    val culture: String,
    val published: Boolean,
    val title: String?,
    val subtitle: String?,
    val slug: String?,
    val mastheads: MastheadItem
)
