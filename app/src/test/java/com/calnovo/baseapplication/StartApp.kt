/*
 * Starts the launcher activity against a local NewsstandServer and reports what appears on screen.
 * The server's URL is saved as the newsstand base URL before the activity is built, so the API
 * module builds the service against it.
 */
package com.calnovo.baseapplication

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.newsstand.NewsstandServer
import java.io.File
import java.time.Duration

/**
 * The start command: the launcher activity against the stand-in newsstand server fed with the
 * data file given as -Ddata (relative to the project or to app/); prints the texts on screen and
 * saves a screenshot to app/target/start-app.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        val data = System.getProperty("data", "stubs/data/newsstand.json")
        // The -Ddata path is tried as given first, then one directory up.
        val server = NewsstandServer(File(data).takeIf { it.exists() } ?: File("..", data))
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, before the activity is built.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("newsstand_api_url", server.start()).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 100 rounds of 30 ms looper time plus 10 ms of sleep give about 3 s of main-looper time
        // and at least 1 s of real time for responses to arrive and be posted.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            Thread.sleep(10)
        }
        val root = activity.window.decorView
        // A depth-first walk that collects the text of shown TextViews; a ViewGroup contributes
        // only its children's text.
        fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())
        texts(root).forEach(::println)
        // Draws the decor view into an ARGB bitmap at its laid-out pixel size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-app.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
        server.shutdown()
    }
}
