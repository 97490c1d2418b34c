/*
 * An issue card of a store list, with no fields of its own.
 */
package issue

import model.ZinioBaseRecyclerItem

class IssueEntity(publicationId: Int, issueId: Int, name: String) : ZinioBaseRecyclerItem(publicationId, issueId, name)
