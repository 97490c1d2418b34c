package df

/** A recommended item shown on the issue profile. */
data class RecommendationItem(val publicationId: Int)
