/*
 * Loads each view-binding class named by a file in the databinding source folder and calls its
 * static inflate(LayoutInflater). The folder must hold exactly 27 files, so adding or removing one
 * fails the test.
 */
package com.solmera.hawkeye.football

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every view-binding class inflates its layout and finds each view it binds (bind throws
 * "Missing required view" otherwise).
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingBindsItsLayout() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val names = File("src/main/java/com/solmera/hawkeye/football/databinding").list()!!
        assertEquals(27, names.size)
        for (name in names) {
            // Removing ".java" turns the file name into the class name. invoke gets null as its
            // receiver because inflate is static.
            val binding = Class.forName("com.solmera.hawkeye.football.databinding." + name.removeSuffix(".java"))
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, inflater) as ViewBinding
            assertNotNull(name, binding.root)
        }
    }
}
