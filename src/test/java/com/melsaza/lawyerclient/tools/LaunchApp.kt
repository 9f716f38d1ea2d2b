/*
 * Launches the app from its splash under Robolectric, with native graphics and a fixed phone-sized
 * configuration. It dumps each screen it reaches as a view-tree text file and a PNG. The flow goes
 * from the splash to the privacy popup, accepted if it shows, and then to whatever screen the
 * splash starts, built from that Intent, with save called after each step. Waits are capped at
 * four seconds, and if the splash starts nothing the run ends after the first files.
 */
package com.melsaza.lawyerclient.tools

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.R
import com.melsaza.lawyerclient.SplashActivity
import com.melsaza.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program as Android would, on Robolectric: the Application and the launcher Activity from the manifest,
 * with the backend stand-in running; writes what each screen shows to target/screens/ (text and PNG).
 * Not a test: run it with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class LaunchApp {
    /**
     * Created when the class instance is built, so the folder exists before the first save.
     */
    private val out = File("target/screens").apply { mkdirs() }

    @Test
    fun launch() {
        StubServer.start()
        // visible() attaches the window, so the decor view gets a real size to draw.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        save("1-splash", splash.window.decorView)
        val popup = AppSession.waitFor(4) { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        if (popup != null) {
            save("2-privacy", popup.contentView)
            popup.contentView.findViewById<View>(R.id.tv_privacy_policy_sure).performClick()
        }
        // Returning here leaves the splash and popup files written, but no third screen.
        val next = AppSession.waitFor(4) { shadowOf(splash).nextStartedActivity } ?: return
        // Builds the next screen from the same Intent that the splash started, so the screen
        // receives that Intent's extras.
        val screen: Activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().visible().get()
        // Gives the new screen four seconds of looper time for asynchronous loads before it is
        // captured.
        AppSession.waitFor<Unit>(4) { null }
        save("3-" + screen.javaClass.simpleName, screen.window.decorView)
        println("screens written to " + out.absolutePath)
    }

    private fun save(name: String, root: View) {
        val text = StringBuilder()
        fun walk(v: View, depth: Int) {
            // An id without a resource entry name falls back to an empty name instead of throwing.
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
            // Each line is indented two spaces per level and shows the class name, then #id when
            // one is known, for example "  TextView #title".
            text.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(if (id.isEmpty()) "" else " #$id")
            if (v is TextView && v.text.isNotEmpty()) text.append(" \"").append(v.text).append('"')
            text.append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(root, 0)
        File(out, "$name.txt").writeText(text.toString())
        // A view that has not been laid out falls back to 1080 by 1920 pixels.
        val w = if (root.width > 0) root.width else 1080
        val h = if (root.height > 0) root.height else 1920
        // Only an unlaid view is measured, with an exact width and a height of at most h, then
        // laid out at its measured height with a minimum of 1 pixel.
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, w, root.measuredHeight.coerceAtLeast(1))
        }
        // The height is read after any layout and clamped to at least 1, so createBitmap never
        // gets a zero height.
        val bitmap = Bitmap.createBitmap(w, root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
