package app.appconfig

import app.config.AppResources
import app.config3.AppConfigAssetsLoader
import app.config3.EncodingConfig
import com.tencent.mmkv.MMKV

/** The app config as fetched (a JSON object under "app_config"), else the one shipped as an asset. */
class LocalAppConfigRepository(
    private val mmkv: MMKV,
    private val encodingConfig: EncodingConfig,
    private val assetsLoader: AppConfigAssetsLoader
) {
    /**
     * The asset is read only while nothing is stored under the key.
     */
    fun getAppConfig(): AppResources =
        encodingConfig.decode(mmkv.getString(KEY, null) ?: assetsLoader.load())

    fun saveAppConfig(json: String) {
        mmkv.putString(KEY, json)
    }

    /**
     * Null until a fetched config's version has been saved.
     */
    fun getVersion(): String? = mmkv.getString(VERSION_KEY, null)

    fun saveVersion(version: String) {
        mmkv.putString(VERSION_KEY, version)
    }

    private companion object {
        const val KEY = "app_config"
        const val VERSION_KEY = "app_config_version"
    }
}
