package model

import java.io.Serializable

/** A card of a store list: an issue or a story of one. */
abstract class ZinioBaseRecyclerItem(val publicationId: Int, val issueId: Int, val title: String) : Serializable
