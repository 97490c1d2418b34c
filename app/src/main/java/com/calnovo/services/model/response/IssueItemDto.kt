package com.calnovo.services.model.response

/** An issue as a list shows it. */
data class IssueItemDto(val issueId: Int, val publicationId: Int, val name: String)
