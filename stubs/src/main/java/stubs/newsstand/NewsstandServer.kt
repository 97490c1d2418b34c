/*
 * Stand-in for the newsstand API server (an outside server that can't be had here): a real HTTP
 * server on this machine (OkHttp's MockWebServer) whose answers are computed from the JSON data
 * file it is given. Each part of the API registers its routes in its own file (see init).
 */
package stubs.newsstand

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File

class NewsstandServer(val data: JsonObject, val files: File? = null) {

    /** Answers from the data file, and with the files beside it. */
    constructor(dataFile: File) : this(JsonParser.parseString(dataFile.readText()).asJsonObject, dataFile.absoluteFile.parentFile)

    private class Route(val method: String, val path: Regex, val handle: (RecordedRequest, MatchResult) -> MockResponse)

    private val routes = mutableListOf<Route>()
    private val server = MockWebServer()
    val gson = Gson()

    /** When set, every request is answered with this HTTP status and no body. */
    @Volatile
    var failWith: Int? = null

    /** Every request is answered this many milliseconds late. */
    @Volatile
    var delayMs = 0L

    init {
        notificationRoutes()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                Thread.sleep(delayMs)
                failWith?.let { return MockResponse().setResponseCode(it) }
                val path = request.requestUrl?.encodedPath ?: return MockResponse().setResponseCode(400)
                for (route in routes) {
                    if (route.method != request.method) continue
                    val match = route.path.matchEntire(path) ?: continue
                    return route.handle(request, match)
                }
                return MockResponse().setResponseCode(404)
            }
        }
        storefrontRoutes()
        issueRoutes()
        storeRoutes()
    }

    fun route(method: String, path: String, handle: (RecordedRequest, MatchResult) -> MockResponse) {
        routes.add(Route(method, Regex(path), handle))
    }

    fun json(body: Any?): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    /** Starts on a free port of this machine and returns the base URL ("http://127.0.0.1:PORT/"). */
    fun start(): String {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString()
    }

    fun shutdown() = server.shutdown()
}
