package fi

/** The newsstand API (Retrofit); NewsstandsApi builds it against the configured base URL. */
interface NewsstandsService
