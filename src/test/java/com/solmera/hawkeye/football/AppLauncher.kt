package com.solmera.hawkeye.football

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): runs the app, picks the drawer items named in -Dscreen (titles,
 * comma-separated) in order, and prints what each screen shows with a screenshot. Left out of the
 * normal test run by its name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun run() {
        val activity = AppDriver.start(
            File(System.getProperty("sites") ?: "stubs/sites"),
            File(System.getProperty("database") ?: "stubs/database.json")
        )
        show(activity, "start")
        val screens = System.getProperty("screen").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        for (screen in screens) {
            AppDriver.pick(activity, screen)
            show(activity, screen)
        }
    }

    private fun show(activity: MainActivity, name: String) {
        println("== $name")
        AppDriver.shown(activity).forEach { println(it) }
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/screens/" + name.replace(Regex("\\W+"), "_") + ".png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + png.absolutePath)
    }
}
