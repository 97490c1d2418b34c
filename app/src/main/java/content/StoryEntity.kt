/*
 * A story card: its own id, with publication, issue and title passed to ZinioBaseRecyclerItem.
 */
package content

import model.ZinioBaseRecyclerItem

class StoryEntity(val id: Int, publicationId: Int, issueId: Int, title: String) :
    ZinioBaseRecyclerItem(publicationId, issueId, title)
