package dk.taltatix.beboerapp

import android.graphics.Bitmap
import android.graphics.Canvas
import dk.taltatix.beboerapp.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's host (README): starts the replacement server, launches SplashActivity,
 * lets the app run until its screen settles, then prints that activity's name and visible texts
 * and writes a PNG of the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Start {
    @Test
    fun run() {
        Host.reset()
        val activity = Host.follow(Host.launch(SplashActivity::class.java), quietMillis = 3000)
        val root = activity.window.decorView
        println("Activity: ${activity.javaClass.name}")
        Host.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot", "target/screen.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${file.absolutePath}")
    }
}
