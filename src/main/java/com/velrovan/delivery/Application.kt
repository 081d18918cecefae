package com.velrovan.delivery

import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        copy()
    }

    fun copy() {
        try {
            copyDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    // Copies the bundled "order" database from assets unless it already exists.
    @Throws(IOException::class)
    private fun copyDataBase() {
        // The asset is opened before the existence check and closed after it, also when the
        // database already exists.
        val inputStream = assets.open("order")
        val outputFile = getDatabasePath("order")
        // An existing database file is kept, so the bundled copy never overwrites data already on
        // the device.
        if (!outputFile.exists()) {
            // The databases directory may not exist yet on first launch.
            outputFile.parentFile.mkdirs()
            val out: OutputStream = FileOutputStream(outputFile)
            try {
                val buffer = ByteArray(1024)
                var length: Int
                while (inputStream.read(buffer).also { length = it } > 0) {
                    out.write(buffer, 0, length)
                }
                out.flush()
            } catch (e: IOException) {
                // A partial copy is removed, so that the next start copies the database again.
                outputFile.delete()
                throw e
            } finally {
                out.close()
            }
        }
        inputStream.close()
    }

}
