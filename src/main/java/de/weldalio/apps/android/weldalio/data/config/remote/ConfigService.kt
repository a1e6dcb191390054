package de.weldalio.apps.android.weldalio.data.config.remote

import de.weldalio.apps.android.weldalio.data.config.models.Config
import il.f_2
import il.t_2
import rf.s_2

internal interface ConfigService {

    /**
     * "os" and "version" are always set; country may be null, which is what an empty country code
     * turns into.
     */
    @f_2("/public/config")
    fun loadConfig(@t_2("os") os: String, @t_2("version") version: Int,
                   @t_2("country") countryCode: String?): s_2<Config>
}
