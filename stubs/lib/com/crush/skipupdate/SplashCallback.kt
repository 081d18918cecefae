// Plain stand-in for com.crush.skipupdate, a remotely switched start-up service that no
// registry serves and that is not rebuilt here.
package com.crush.skipupdate

interface SplashCallback {
    /** The app may go on to its main activity. */
    fun onStartMainActivity()
}
