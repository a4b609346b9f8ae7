package dk.taltatix.beboerapp

import android.app.Application
import android.content.Context

/**
 * The application class. Its context is kept where code without a context of its own (the API
 * clients' cache) can reach it.
 */
class MainApplication : Application() {

    companion object {
        lateinit var applicationContext: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        MainApplication.applicationContext = applicationContext
    }
}
